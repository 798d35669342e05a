/*
 * Turns touches on a video tile into two callbacks, a double tap and a rightward swipe, through a
 * gesture detector, after first passing every raw touch to an optional listener. The tile also
 * holds its uid, name and binding flag, and the name doubles as its content description.
 */
package com.dorraria.video;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;

/**
 * One video tile: the user it shows, whether its video is bound, and its gestures (double tap
 * for full screen, a fling to the right for the menu).
 */
public class UserView extends FrameLayout {

	public interface GestureCallback {
		void onDoubleTap(UserView view);

		void onFlingRight(UserView view);
	}

	public interface onTouchEvent {
		void onTouch(View v, MotionEvent event);
	}

	private short mnUid = 0;
	private String mszDisplayName = "";
	private boolean mbIsBind = false;
	private GestureCallback mGestureCallback = null;
	private onTouchEvent mOnTouchEvent = null;
	private final GestureDetector mGestureDetector;

	public UserView(Context context) {
		super(context);
		final int flingMinDistance = getResources().getDimensionPixelSize(R.dimen.tb_ant_view_fling_min_distance);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event keeps the rest of the gesture coming to this view;
				// without it, double taps and flings would never be detected.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mGestureCallback != null) {
					mGestureCallback.onDoubleTap(UserView.this);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only horizontal travel to the right counts, at any speed. With a minimum of 100
				// px, a swipe from x 50 to x 200 travels 150 and fires.
				if (e1 != null && e2.getX() - e1.getX() > flingMinDistance && mGestureCallback != null) {
					mGestureCallback.onFlingRight(UserView.this);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mOnTouchEvent != null) {
			// The listener sees each event before the detector, and its result does not change
			// what this view returns.
			mOnTouchEvent.onTouch(this, event);
		}
		return mGestureDetector.onTouchEvent(event);
	}

	public void setIsBind(boolean isBind) {
		mbIsBind = isBind;
	}

	public void setUid(short uid) {
		mnUid = uid;
	}

	public short getUid() {
		return mnUid;
	}

	public void setDisplayName(String displayName) {
		mszDisplayName = displayName;
		setContentDescription(displayName);
	}

	public void setGestureCallback(GestureCallback callback) {
		mGestureCallback = callback;
	}

	public void setOnTouchEventListener(onTouchEvent listener) {
		mOnTouchEvent = listener;
	}
}
