package com.tb.education.video.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

/**
 * Supplies the views and video data the video presenters bind to. They read these getters in their
 * constructors, so the returned views must already exist by then.
 */
public interface IVideoView {
    /**
     * 获取videoView
     * @return
     */
    VideoView getVideoView();

    /**
     * 获取拖动条的已经走过的view
     * @return
     */
    View getFillView();

    /**
     * 获取拖动条未走过的view
     * @return
     */
    View getNoFillView();

    /**
     * 拖动条滑块
     * @return
     */
    ImageView getThumb();

    /**
     * 视频url
     * @return
     */
    String getVideoUrl();

    /**
     * 视频名称
     * @return
     */
    String getVideoName();

    /**
     * 获取视频当前播放位置
     * @return
     */
    TextView getCurrentPositionView();

    /**
     * 获取视频播放长度
     * @return
     */
    TextView getDurationPositionView();

    /**
     * 播放/暂停图标
     * @return
     */
    ImageView getPlayView();

    /**
     * 播放container
     * @return
     */
    RelativeLayout getPlayContainer();
}
