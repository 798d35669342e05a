package renmelio.sdk.interfacekit;

import android.view.ViewGroup;

import renmelio.sdk.listener.ITBUIVideoModuleListener;

/**
 * The local camera and the remote videos. Return codes: 0 ok, 1 no view, 3 not announced or not
 * playing, 4 no view bound, 5 already playing, 6 already paused.
 */
public interface ITBUIVideoModuleKit
{
    void setTBUIVideoListener(ITBUIVideoModuleListener listener);

    void setVideoSrcConfig(int enumResoType);

    void setVideoCaptureConfig(int enumResoType, int enumBitrateType);

    void setVideoModuleConfig(String jsonConfig);

    void videoInputDevice(boolean bmute);

    boolean isVideoInputDevice();

    void switchCamera();

    int bindLocalVideoView(ViewGroup parent);

    int unbindLocalVideoView();

    int bindVideoView(short uid, int channelID, ViewGroup parent);

    int unbindVideoView(short uid, int channelID);

    int playVideo(short uid, int channelID);

    int stopVideo(short uid, int channelID);

    int setScaleType(short uid, int channelID, int scaleType);

    int resumeVideo(short uid, int channelID);

    int pauseVideo(short uid, int channelID);

    void setVideoSplitMode(int mode);
}
