package renmelio.sdk.interfacekit;

import renmelio.sdk.listener.ITBUIConfModuleListener;
import renmelio.sdk.listener.ITBUIConfRoleListener;
import renmelio.sdk.listener.ITBUIConfSYNCListener;

/**
 * The conference: its module set-up, join, create, leave and rejoin, and the screen's listeners.
 */
public interface ITBUIConfModuleKit
{
    /**
     * @param cmdLineInit {"sitename","hasHost","module","sdk_video_version"}
     * @return 0, or 2 when the JSON cannot be read
     */
    int initModule(String cmdLineInit);

    int unInitModule();

    /**
     * @return 0 when the join has started, otherwise the parse code of ConfJoinEvent
     */
    int joinConf(String json);

    int createConf(String json);

    int leaveConf(boolean bCloseConf);

    boolean reJoinConf();

    void setConfUIListener(ITBUIConfModuleListener listener);

    void setConfUISYNCListener(ITBUIConfSYNCListener listener);

    void setConfRoleListener(ITBUIConfRoleListener listener);
}
