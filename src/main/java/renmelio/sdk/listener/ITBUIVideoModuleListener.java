package renmelio.sdk.listener;

import com.tb.conf.api.struct.CTBUserEx;

/**
 * The video screen's view of the video kit: users, their video, the local camera and messages
 * (1 low downlink, 2 camera closed for a zero bitrate, 3 camera opened, 4 video refused by the host,
 * 5 camera failed to open).
 */
public interface ITBUIVideoModuleListener
{
    void TBUIVideoDelegate_OnUserJoined(short uid, String name);

    void TBUIVideoDelegate_OnUserLeft(short uid);

    void TBUIVideoDelegate_UserVideoOpen(CTBUserEx user, int channelID);

    void TBUIVideoDelegate_UserVideoClose(CTBUserEx user, int channelID);

    void TBUIVideoDelegate_LocalCameraEnable(short uid, int channelID);

    void TBUIVideoDelegate_LocalCameraDisable(short uid, int channelID);

    void TBUIVideoDelegate_ShowMessage(int msgType, String msg);

    void TBUIVideoDelegate_UserVideoNameChanged(CTBUserEx user, int channelID);
}
