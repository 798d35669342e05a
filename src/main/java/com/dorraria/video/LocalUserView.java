/*
 * User view for the local video that adds a camera-switch button and keeps it above every other
 * child at a top-right position. Before setIsCameraOpenSucess(true) the button sits at this view's
 * top-right corner. Afterwards it is aligned to the top-right of the preview of the first
 * LocalVideoView child. Overriding addView re-raises the button each time a child is added, so
 * video views added later do not cover it.
 */
package com.dorraria.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;

import renmelio.core.video.view.LocalVideoView;

/**
 * 自己的Container View
 */

public class LocalUserView extends UserView {
	private Button mBtnChangeCamera = null;
    private boolean mbIsCameraOpenSucess = false;

	public LocalUserView(Context context) {
		super(context);

		if (mBtnChangeCamera == null) {
			mBtnChangeCamera = new Button(getContext());
			mBtnChangeCamera.setBackgroundResource(R.drawable.tbui_v_camera_sl_switch);
            // Gravity here gives only the initial placement; onLayout below always lays the button
            // out again by hand.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.RIGHT | Gravity.TOP);
            mBtnChangeCamera.setLayoutParams(layoutParams);
			mBtnChangeCamera.setId(R.id.btn_change_camera_id);
			addView(mBtnChangeCamera);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
        // The camera-open branch depends on a LocalVideoView child being present; if none is
        // found, the loop ends without laying out the button, and it keeps its previous bounds.
        if (mbIsCameraOpenSucess){
            int childCount = getChildCount();
            for (int j = 0; j < childCount; j++) {
                if (LocalVideoView.class.isInstance(getChildAt(j))) {
                    LocalVideoView localUserView = (LocalVideoView) getChildAt(j);
                    View preview = localUserView.getPreview();
                    int r = preview.getRight();
                    int t = preview.getTop();
                    // Uses the preview's right and top plus the button's measured size. For
                    // example, preview right 400 and top 20 with a 48x48 button gives bounds
                    // 352,20 to 400,68.
                    this.mBtnChangeCamera.layout(r - this.mBtnChangeCamera.getMeasuredWidth(), t, r, this.mBtnChangeCamera.getMeasuredHeight() + t);
                    // Only the first LocalVideoView child is used.
                    return;
                }

            }
        }else {
            // Width relative to this view: with 320 px and a 48 px button, the button spans x 272
            // to 320 and y 0 to 48.
            int viewWidthSize = right - left;
            this.mBtnChangeCamera.layout(viewWidthSize - this.mBtnChangeCamera.getMeasuredWidth(), 0, viewWidthSize, this.mBtnChangeCamera.getMeasuredHeight() + 0);
        }
	}

	/**
	 * Only the single-argument addView is overridden; other addView overloads do not re-raise the
	 * button.
	 */
	@Override
	public void addView(View child) {
		super.addView(child);
		// Runs after every add, including the add of the button itself in the constructor.
		bringChildToFront(this.mBtnChangeCamera);
	}


	public void setBtnChangeCameraOnClickListenr(OnClickListener listenr) {
		this.mBtnChangeCamera.setOnClickListener(listenr);
	}

    public void setIsCameraOpenSucess(boolean isCameraOpenSucess) {
        this.mbIsCameraOpenSucess = isCameraOpenSucess;
        // requestLayout makes onLayout run again so the button moves to the branch matching the
        // new flag.
        requestLayout();
    }
}
