/*
 * Runs a full-screen Vitamio video player whose URL and title come from the launching intent.
 * Views are looked up once and exposed through the IVideoView getters to VideoViewPresent and
 * VideoSeekPresent, which drive playback and the seek bar. Touch drags are turned into seek,
 * brightness or volume changes. The first scroll of a gesture fixes which of the three applies,
 * and the value is shown in an overlay text. On release, endGesture applies a pending seek, clears
 * the per-gesture state and hides the overlay 500 ms later.
 */
package com.tb.education.video.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.education.R;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.Utils.VideoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.main.view.BaseActivity;
import com.tb.education.video.model.IVideoView;
import com.tb.education.video.present.VideoControllerTimer;
import com.tb.education.video.present.VideoSeekPresent;
import com.tb.education.video.present.VideoViewPresent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.VideoView;

public class VideoViewActivity extends BaseActivity implements IVideoView, View.OnClickListener {
    private String mVideoUrl = null;
    private String mVideoName = null;
    private io.vov.vitamio.widget.VideoView mVideoView = null;
    private VideoViewPresent mVideoViewPresent = null;
    private RelativeLayout mVideoViewController = null;
    private RelativeLayout mVideoBack = null;
    private TextView mVideoNameTV = null;

    /**
     * Wraps the controller layout; it is restarted on each touch that the gesture detector does
     * not consume and is stopped in onDestroy.
     */
    private VideoControllerTimer mVideoControllerTimer = null;
    private AudioManager mAudioManager;
    private int mMaxVolume;

    private int mScreenWidth, mScreenHeight;
    /**
     * A value of -1 means the starting volume has not yet been captured for the current gesture;
     * mBrightness uses -1f the same way. endGesture resets both.
     */
    private int mVolume = -1;
    private float mBrightness = -1f;
    private GestureDetector mGestureDetector;
    private TextView mLayout;
    /**
     * Gesture mode flags: one is set only while all three are false, so at most one is true during
     * a gesture.
     */
    private boolean mSeekFlag = false, mBrightFlag = false, mSoundFlag = false;
    private View mFillView, mNoFillView;
    private TextView mCurrentPositionView, mDurationView;
    private ImageView mThumb = null, mPlayView;
    private RelativeLayout mVideoSeekContainer = null, mPlayContainer;
    /**
     * Seek target computed while dragging. It is applied only on release, not on every move.
     */
    private long currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check returns false none of the setup below runs, which leaves the views,
        // timer and presenter null.
        if(LibsChecker.checkVitamioLibs(this)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_videoview, R.id.root, ScreenType.FULL_HORIZONTAL_BAR_S);
            initViews();
            // Runs after initViews because it writes the title into mVideoNameTV.
            initDatas();
            initVideoViewControllerTimer();
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mScreenWidth = ScreenUtils.getScreenWidth(this);
            mScreenHeight = ScreenUtils.getScreenHeight(this);
            mGestureDetector = new GestureDetector(this, new MyGestureListener());
            // The presenter receives this activity as IVideoView, whose getters return the fields
            // filled above, so it is created only after them.
            mVideoViewPresent = new VideoViewPresent(this, this);
            mVideoViewPresent.configVideoInfo();
            mVideoViewPresent.setVideoUrl();
        }
    }

    private void initViews(){
        mLayout = (TextView) findViewById(R.id.layout);
        mVideoView = (io.vov.vitamio.widget.VideoView)findViewById(R.id.video_view);
        mVideoViewController = (RelativeLayout)findViewById(R.id.video_view_controller);
        mVideoBack = (RelativeLayout)findViewById(R.id.back_container);
        mVideoNameTV = (TextView)findViewById(R.id.video_name);
        mNoFillView = findViewById(R.id.no_fill);
        mFillView = findViewById(R.id.fill);
        mThumb = (ImageView)findViewById(R.id.thumb);
        mCurrentPositionView = (TextView)findViewById(R.id.current_position);
        mDurationView = (TextView)findViewById(R.id.duration_position);
        mPlayView = (ImageView)findViewById(R.id.play);
        mVideoSeekContainer = (RelativeLayout)findViewById(R.id.video_seek_container);
        mPlayContainer = (RelativeLayout)findViewById(R.id.play_container);

        mVideoBack.setOnClickListener(this);
    }

    private void initVideoViewControllerTimer(){
        // The timer operates on the controller layout.
        mVideoControllerTimer = new VideoControllerTimer(mVideoViewController);

        // Constructed with the seek container and this activity; its reference is not kept here.
        new VideoSeekPresent(mVideoSeekContainer, this, this);
    }

    private void initDatas(){
        Intent intent = getIntent();
        mVideoUrl = intent.getStringExtra(VideoUtils.VIDEO_URL);
        mVideoName = intent.getStringExtra(VideoUtils.VIDEO_NAME);
        // Sets the title only when the extra is non-empty; otherwise the layout's own text
        // remains.
        if(!mVideoName.isEmpty()){
            mVideoNameTV.setText(mVideoName);
        }
    }

    @Override
    public String getVideoUrl() {
        return mVideoUrl;
    }

    @Override
    public io.vov.vitamio.widget.VideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public View getNoFillView() {
        return mNoFillView;
    }

    @Override
    public View getFillView() {
        return mFillView;
    }

    @Override
    public ImageView getThumb() {
        return mThumb;
    }

    @Override
    public TextView getCurrentPositionView() {
        return mCurrentPositionView;
    }

    @Override
    public TextView getDurationPositionView() {
        return mDurationView;
    }

    @Override
    public ImageView getPlayView() {
        return mPlayView;
    }

    @Override
    public RelativeLayout getPlayContainer() {
        return mPlayContainer;
    }

    @Override
    public String getVideoName() {
        return mVideoName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because setup is skipped entirely when the Vitamio check fails.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mVideoControllerTimer != null) {
            mVideoControllerTimer.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MyGestureListener's onScroll returns the superclass result, which is false, so drag
        // moves fall through to the ACTION_UP check and the timer restart below.
        if (mGestureDetector.onTouchEvent(event)) return true;

        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                endGesture();
                break;
        }

        if(mVideoControllerTimer != null){
            mVideoControllerTimer.start();
        }
        // Returning true keeps the rest of the touch stream coming to this activity.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_container:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoView != null){
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoView != null){
            mVideoView.pause();
        }
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        // Resets the sentinels so the next gesture captures fresh starting volume and brightness.
        mVolume = -1;
        mBrightness = -1f;
        if (mSeekFlag){
            // The seek is applied once, using the position computed on the last scroll.
            mVideoView.seekTo(currentPosition);
        }
        mSeekFlag = false;
        mBrightFlag = false;
        mSoundFlag = false;

        // 隐藏
        dismissHandler.removeMessages(0);
        dismissHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Any message hides the overlay; only what=0 is ever sent.
     */
    private Handler dismissHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mLayout.setVisibility(View.GONE);
        }

    };

    /**
     * 手势监听器
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /** 滑动 */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the gesture's down event, so every offset is measured from where the gesture
            // began, not from the previous move.
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getRawY();
            int x = (int) e2.getRawX();
            // Mode is chosen on the first scroll: a mostly horizontal move means seek, otherwise
            // the start side decides. For example, on a 1080-wide screen a vertical drag starting
            // at x=700 (>540) controls volume. A start exactly at the centre picks nothing, and
            // the choice is retried on the next scroll.
            if (!mSeekFlag && !mBrightFlag && !mSoundFlag) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {// 滑动的距离X>Y?
                    mSeekFlag = true;
                } else if (mOldX > mScreenWidth * 1.0 / 2) {// 滑动中心右
                    mSoundFlag = true;
                } else if (mOldX < mScreenWidth * 1.0 / 2) {// 滑动中心左
                    mBrightFlag = true;
                }
            }
            // 进度
            if (mSeekFlag) {
                // Fraction of screen width dragged; for example, 270 px on a 1080 px screen gives
                // 0.25.
                onSeekTo((x - mOldX) / mScreenWidth);
            } else if (mBrightFlag) { // 亮度
                // Dragging upward makes oldY - y positive and so raises the value.
                onBrightnessSlide((mOldY - y) / mScreenHeight);
            } else if (mSoundFlag) { // 音量
                onVolumeSlide((mOldY - y) / mScreenHeight);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    private void onSeekTo(float distance) {
        if (mVideoViewPresent != null) {
            if(mVideoViewPresent.isVideoPlay()) {
                mLayout.setVisibility(View.VISIBLE);
                // Offsets the live playback position by duration × fraction. For example, position
                // 60000, duration 600000 and distance 0.25 give 210000. The result is clamped to
                // 0..duration.
                currentPosition = (long)(mVideoView.getCurrentPosition() + mVideoView.getDuration() * distance);
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                else if(currentPosition > mVideoView.getDuration()){
                    currentPosition = mVideoView.getDuration();
                }
                mLayout.setText("进度:" + VideoUtils.formatPosition(currentPosition));
            }
        }
    }

    /**
     * 滑动改变声音大小
     */
    private void onVolumeSlide(float percent) {
        // The starting volume is read once per gesture; percent is cumulative from the gesture
        // start, so adding it to this fixed base avoids compounding.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) mVolume = 0;
            // 显示
            mLayout.setVisibility(View.VISIBLE);
        }

        // With max 15, a start of 5 and percent 0.4: (int)(6.0) + 5 = 11. The result is then
        // clamped to 0..max.
        int index = (int) (mMaxVolume * percent) + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        int result = Math.round(index * 100 / mMaxVolume);
        mLayout.setText("声音:" + result + "%");
        // Flags 0 changes the music stream volume without any system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    /**
     * 滑动改变亮度
     */
    private void onBrightnessSlide(float percent) {
        if (mBrightness < 0) {
            // A negative window brightness means the window follows the system setting; that and 0
            // are replaced by 0.5, and tiny positive values are raised to 0.01.
            mBrightness = getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) mBrightness = 0.50f;
            if (mBrightness < 0.01f) mBrightness = 0.01f;
            // 显示
            mLayout.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // percent is cumulative from the gesture start. For example, 0.5 + 0.3 = 0.8 shows 80%,
        // and the result is clamped to 0.01..1.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        // This changes the brightness of this window only.
        getWindow().setAttributes(lpa);

        int result = Math.round(lpa.screenBrightness * 100);
        mLayout.setText("亮度:" + result + "%");
    }
}
