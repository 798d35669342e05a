/*
 * Turns touches on the seek bar container and its thumb into a seek. Both views share this
 * listener, and onTouch tells them apart by view id. It sets the fill view's width and the thumb's
 * left margin to the finger's screen x within a track running from leftDistance to rightDistance,
 * and records the matching fraction in mFillScale. On release it seeks to that fraction of the
 * duration read at touch-down. The static isOnTouch flag stays raised for the whole drag so
 * VideoThread does not reposition the bar meanwhile.
 */
package com.tb.education.video.present;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tb.education.R;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.video.model.IVideoView;

import io.vov.vitamio.widget.VideoView;

/**
 * Desc:
 * 拖动条，触摸拖动后跳转播放位置
 */

public class VideoSeekPresent implements View.OnTouchListener {

    private RelativeLayout mVideoSeekContainer;
    private Context mContext;
    private int mWidth;

    private float positionX;
    private ImageView mThumb;
    private View mFillView;
    private VideoView mVideoView;
    private long mDuration;
    private float mFillScale;
    private IVideoView mIVideoView;

    private RelativeLayout.LayoutParams mFillViewParams;//mFillView layoutParams
    private RelativeLayout.LayoutParams thumbParams;

    /**
     * 是否正在拖动
     */
    public static boolean isOnTouch = false;
    private int leftDistance;
    private int rightDistance;

    public VideoSeekPresent(RelativeLayout videoSeekContainer, IVideoView iVideoView, Context context) {

        mContext = context;
        mWidth = ScreenUtils.getScreenWidth(mContext);

        mVideoSeekContainer = videoSeekContainer;

        mIVideoView = iVideoView;
        /**
         * 视频播放页面
         */
        mVideoView = mIVideoView.getVideoView();
        /**
         * 已播放视图
         */
        mFillView = mIVideoView.getFillView();
        /**
         * 拖动条滑块
         */
        mThumb = mIVideoView.getThumb();
        /**
         * 布局参数
         */
        mFillViewParams = (RelativeLayout.LayoutParams) mFillView.getLayoutParams();
        thumbParams = (RelativeLayout.LayoutParams) mThumb.getLayoutParams();
        /**
         * 触摸监听拖动条容器和滑块
         */
        mVideoSeekContainer.setOnTouchListener(this);
        mThumb.setOnTouchListener(this);

        // The track bounds scale a 1280-wide design: 20 to 1260 px there, or 11 to 708 on a
        // 720-wide screen after integer truncation.
        leftDistance = 20 * mWidth / 1280;
        rightDistance = 1260 * mWidth / 1280;;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        /**
         * 按触摸的view区分
         */
        switch (v.getId()) {
            case R.id.video_seek_container://拖动条容器

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        //获取视频时长,初始化
                        //getRawx、getX等获取float
                        mDuration = mVideoView.getDuration();
                        isOnTouch = true;
                        // getRawX is measured from the screen's left edge, which is the frame
                        // leftDistance and rightDistance are expressed in.
                        positionX = event.getRawX();

                        // A touch outside the track leaves both the bar and mFillScale unchanged.
                        // Release then seeks to the last in-track point, or to the previous drag's
                        // fraction if there was none.
                        if(positionX >= leftDistance && positionX <= rightDistance) {
                            mFillViewParams.width = (int) (positionX - leftDistance);
                            thumbParams.leftMargin = (int)(positionX - leftDistance);
                            mFillView.setLayoutParams(mFillViewParams);
                            mThumb.setLayoutParams(thumbParams);

                            //比例
                            mFillScale = (positionX - leftDistance) / (rightDistance - leftDistance);
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        positionX = event.getRawX();

                        if(positionX >= leftDistance && positionX <= rightDistance) {
                            mFillViewParams.width = (int) (positionX - leftDistance);
                            thumbParams.leftMargin = (int)(positionX - leftDistance);
                            mFillView.setLayoutParams(mFillViewParams);
                            mThumb.setLayoutParams(thumbParams);

                            mFillScale = (positionX - leftDistance) / (rightDistance - leftDistance);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        //从哪继续播放
                        long time = (long) (mFillScale * mDuration * 1.0);
                        // With a scale of 0.5 and a duration of 600000, this calls seekTo(300000).
                        mVideoView.seekTo((long) (mFillScale * mDuration * 1.0));
                        isOnTouch = false;
                        break;
                }
                break;

            case R.id.thumb://拖动条滑块
                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Pressing the thumb only reads the duration and raises isOnTouch; the bar
                        // first moves on ACTION_MOVE.
                        mDuration = mVideoView.getDuration();
                        isOnTouch = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        positionX = event.getRawX();

                        if(positionX >= leftDistance && positionX <= rightDistance) {
                            mFillViewParams.width = (int) (positionX - leftDistance);
                            thumbParams.leftMargin = (int)(positionX - leftDistance);
                            mFillView.setLayoutParams(mFillViewParams);
                            mThumb.setLayoutParams(thumbParams);

                            mFillScale = (positionX - leftDistance) / (rightDistance - leftDistance);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mVideoView.seekTo((long) (mFillScale * mDuration * 1.0));
                        isOnTouch = false;
                        break;
                }
                break;
        }
        // A cancelled drag seeks nowhere, and progress moves the bar again.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            isOnTouch = false;
        }
        // Returning true claims the gesture, so MOVE and UP keep arriving at this listener after
        // DOWN.
        return true;
    }
}
