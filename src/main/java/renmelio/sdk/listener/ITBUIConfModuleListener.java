package renmelio.sdk.listener;

import com.tb.conf.api.struct.CTBUserEx;

/**
 * The conference screen's view of a meeting: created, its information, joined, left, and the
 * users in it. Error codes are category<<32 | code (1 local, 2 web service, 3 server).
 */
public interface ITBUIConfModuleListener
{
    boolean TbConfNotification_OnMeetingCreated(long errcode, String errMsg, String json_cmd_conf_info);

    boolean TbConfNotification_OnMeetingInfo(String json_cmd_conf_info);

    boolean TbConfNotification_OnMeetingJoined(long errcode, String errMsg, boolean bReJoin);

    boolean TbConfNotification_OnMeetingLeft(long errcode, String errMsg, boolean bReJoin);

    boolean TbConfNotification_OnUserJoin(CTBUserEx cUser);

    boolean TbConfNotification_OnUserUpdate(CTBUserEx cUser);

    boolean TbConfNotification_OnUserLeft(CTBUserEx cUser);
}
