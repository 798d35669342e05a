/*
 * Shows the player's control panel and hides it three seconds after the most recent start call.
 * Each start shows the panel and replaces the Timer and task with fresh ones scheduled for 3000
 * ms, so repeated calls keep pushing the hide back. The task runs on the Timer's thread and only
 * posts a message; the Handler makes the GONE change on its own Looper's thread.
 */
package com.tb.education.video.present;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Desc:控制视频controller显示和隐藏
 *      3秒后隐藏
 */

public class VideoControllerTimer {
    private VideoControllerTask mVideoControllerTask;
    private Timer mTimer;

    private RelativeLayout mVideoController;

    public VideoControllerTimer(RelativeLayout videoController) {
        /**
         * 视频播放控制页面
         */
        mVideoController = videoController;
        /**
         * 实例化timer
         */
        mTimer = new Timer();
        /**
         * 任务
         */
        mVideoControllerTask = new VideoControllerTask();
    }

    /**
     * 开启
     */
    public void start() {
        /**
         * 设置视频控制viwe为显示
         */
        mVideoController.setVisibility(View.VISIBLE);
        /**
         * 任务取消
         */
        mTimer.cancel();
        // A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled twice, so
        // both are rebuilt rather than reused.
        mTimer = null;
        mVideoControllerTask.cancel();
        mVideoControllerTask = null;
        /**
         * 再次实例化
         */
        mTimer = new Timer();
        mVideoControllerTask = new VideoControllerTask();
        /**
         * 定时任务
         */
        mTimer.schedule(mVideoControllerTask, 3000);//3秒后隐藏
    }

    /**
     * 停止: the timer's thread ends with the player's screen.
     */
    public void stop() {
        // Drops any pending hide. A later start still works because it creates a new Timer.
        mTimer.cancel();
    }

    /**
     * 定时任务
     */
    class VideoControllerTask extends TimerTask {
        @Override
        public void run() {
            mVideoControllerHandler.sendEmptyMessage(0);//发送消息
        }
    }

    Handler mVideoControllerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(mVideoController != null) {
                mVideoController.setVisibility(View.GONE);
            }
        }
    };
}
