/*
 * Refreshes the seek bar and the time labels once a second. run loops on this worker thread and
 * posts an empty message every second until isReadly turns false or the Activity in mContext is
 * destroyed. The Handler, bound to the Looper of the thread that built this object, then reads the
 * player's position and duration. It moves the fill view and thumb unless
 * VideoSeekPresent.isOnTouch marks a drag in progress, and it writes both labels either way.
 */
package com.tb.education.video.present;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.education.Utils.ScreenUtils;
import com.tb.education.Utils.VideoUtils;
import com.tb.education.video.model.IVideoView;

import io.vov.vitamio.widget.VideoView;

/**
 * Desc:
 * 进行滚动条改变和播放时间和时间长度显示
 */

public class VideoThread extends Thread {

    private IVideoView mIVideoView;
    private VideoView mVideoView;
    private Context mContext;
    private int mWidth;

    private View mFillView;

    private boolean isReadly = true;
    private ImageView mThumb;

    private TextView mCurrentPositionView;
    private TextView mDurationView;

    public VideoThread(IVideoView iVideoView, Context context) {
        mContext = context;
        mWidth = ScreenUtils.getScreenWidth(mContext);

        mIVideoView = iVideoView;
        mVideoView = mIVideoView.getVideoView();

        mThumb = mIVideoView.getThumb();

        mFillView = mIVideoView.getFillView();

        mCurrentPositionView = mIVideoView.getCurrentPositionView();
        mDurationView = mIVideoView.getDurationPositionView();
    }

    /**
     * Uses the constructing thread's Looper, so view updates run there and not on this worker
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //未拖动时，按播放进度更新mFillView和mThumb位置
            if(!VideoSeekPresent.isOnTouch) {
                // Example: position 30000 of 120000 gives 0.25. On a 1280-wide screen that is 1240
                // * 0.25 = 310 px for both fill width and thumb margin, on the same 1240-px span
                // VideoSeekPresent uses.
                float total = (float) (mVideoView.getCurrentPosition() * 1.0 / mVideoView.getDuration());
                int mLastDistance = Math.round(
                        (mWidth * 1240 * total / 1280));

                RelativeLayout.LayoutParams fillViewParams = (RelativeLayout.LayoutParams) mFillView.getLayoutParams();
                fillViewParams.width = mLastDistance;
                mFillView.setLayoutParams(fillViewParams);

                RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) mThumb.getLayoutParams();
                thumbParams.leftMargin = mLastDistance;
                mThumb.setLayoutParams(thumbParams);
            }
            mCurrentPositionView.setText(VideoUtils.formatPosition(mVideoView.getCurrentPosition()));
            // The duration label is prefixed with "/" so that, next to the current-time view, it
            // reads as position/duration.
            mDurationView.setText("/" + VideoUtils.formatPosition(mVideoView.getDuration()));
        }
    };

    @Override
    public void run() {
        super.run();

        // Posts one refresh per second while isReadly holds and the player's screen is alive. The
        // sleep blocks this worker thread, not the UI thread.
        while(isReadly && !((android.app.Activity) mContext).isDestroyed()) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
