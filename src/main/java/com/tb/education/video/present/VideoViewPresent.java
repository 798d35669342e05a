/*
 * Drives playback for a screen exposed through IVideoView. The constructor takes the VideoView,
 * URL, play icon and tap container from it, then registers the completion, error, prepared and
 * click listeners. setVideoUrl hands the source to the player. The first onPrepared sets
 * mIsVideoPlay and starts a single VideoThread for progress refreshes; only after that do taps on
 * the container toggle pause and play.
 */
package com.tb.education.video.present;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.video.model.IVideoView;
import com.tb.education.video.view.VideoViewActivity;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

/**
 * Desc:视频播放present
 */

public class VideoViewPresent implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        View.OnClickListener {

    private VideoView mVideoView;
    private IVideoView mIVideoView;
    private Context mContext;
    private String mVideoUrl;
    private ImageView mPlayView;
    private RelativeLayout mPlayContainer;

    /**
     * 视频是否播放
     */
    private boolean mIsVideoPlay = false;

    public VideoViewPresent(IVideoView videoActivity, Context context) {
        this.mContext = context;
        mIVideoView = videoActivity;
        /**
         * 获取VideoView
         */
        mVideoView = mIVideoView.getVideoView();
        /**
         * 获取url
         */
        mVideoUrl = mIVideoView.getVideoUrl();
        /**
         * 暂停view
         */
        mPlayView = mIVideoView.getPlayView();
        mPlayContainer = mIVideoView.getPlayContainer();
        // Listeners are in place before setVideoUrl can run, so an early prepare or error is not
        // missed.
        setVideoViewListener();
    }

    public void configVideoInfo() {

    }

    /**
     * 视频播放监听
     */
    private void setVideoViewListener() {
        /**
         * 播放完成
         */
        mVideoView.setOnCompletionListener(this);
        /**
         * 播放错误
         */
        mVideoView.setOnErrorListener(this);
        /**
         * 准备播放
         */
        mVideoView.setOnPreparedListener(this);

        /**
         * 设置播放暂停监听
         */
        mPlayContainer.setOnClickListener(this);
    }


    /**
     * 设置播放url
     */
    public void setVideoUrl() {
        /**
         * url是否存在，播放失败
         */
        if (mVideoUrl.isEmpty()) {
            // The Context must be a VideoViewActivity. An empty URL closes that screen before any
            // source is set; only a URL starting with "http:" goes through setVideoURI, and
            // everything else goes through setVideoPath.
            Toast.makeText(mContext, "链接不存在", Toast.LENGTH_SHORT).show();
            ((VideoViewActivity) mContext).finish();
            return;
        }
        /**
         * 传递协议类型
         */
        if (mVideoUrl.startsWith("http:")) {
            //传递协议类型
            mVideoView.setVideoURI(Uri.parse(mVideoUrl));
        } else {
            //普通路径
            mVideoView.setVideoPath(mVideoUrl);
        }
    }

    /**
     * 播放完成
     *
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * 播放错误:链接不存在
     *
     * @param mp
     * @param what
     * @param extra
     * @return
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Every player error shows the missing-link message and closes the screen, whatever what
        // and extra hold; returning true reports the error as handled.
        Toast.makeText(mContext, "链接不存在", Toast.LENGTH_SHORT).show();
        ((VideoViewActivity) mContext).finish();
        return true;
    }

    /**
     * 准备播放
     *
     * @param mp
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        /**
         * 设置速度
         */
        mp.setPlaybackSpeed(1.0f);
        // The flag ensures a repeated prepare, such as after a new source, never starts a second
        // VideoThread.
        if (!mIsVideoPlay) {
            mIsVideoPlay = true;
            VideoThread videoThread = new VideoThread(mIVideoView, mContext);
            /**
             * 子线程进行view滚动
             */
            videoThread.start();
        }
    }

    /**
     * 获取视频是否播放
     * @return
     */
    public boolean isVideoPlay() {
        // Stays true once set; nothing here resets it.
        return mIsVideoPlay;
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        /**
         * 设置标志
         */
        if (mIsVideoPlay) {
            /**
             * 播放
             */
            if (mVideoView.isPlaying()) {
                /**
                 * 设置暂停图片
                 */
                mVideoView.pause();
                // Taps before the first prepare never reach here because mIsVideoPlay is still
                // false. A playing video is paused and shows pause_unfocus; a paused one restarts
                // with play_unfocus.
                mPlayView.setBackgroundResource(R.mipmap.pause_unfocus);
            } else {
                /**
                 * 设置播放图片
                 */
                mVideoView.start();
                mPlayView.setBackgroundResource(R.mipmap.play_unfocus);
            }
        }
    }
}
