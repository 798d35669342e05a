package renmelio.core.listener;

import com.tb.conf.api.struct.CTBUserEx;

/**
 * Receives the conference events of the conference SDK (TBConfMgr.setOnConfSinkListener): the
 * meeting joined or left, the connection to the server lost, users, roles and the synchronised
 * display.
 */
public interface ITBConfModuleListener
{
    void TbConfSink_OnMeetingJoined(short uid, String dn);

    /**
     * @param nReason 0 when this side left, otherwise the server's reason
     */
    void TbConfSink_OnMeetingLeft(int nReason);

    void TbConfSink_OnConnectionLost(int nReason);

    boolean TbConfSink_OnUserJoined(CTBUserEx user);

    boolean TbConfSink_OnUserUpdate(CTBUserEx user);

    void TbConfSink_OnUserLeft(CTBUserEx user);

    boolean TbConfSink_OnRecvModifyHost(short uidOld, short uidNew);

    boolean TbConfSink_OnRecvModifyPresenter(short uidOld, short uidNew, int nPrimaryChannelId);

    boolean TbConfSink_OnConfSynchrChanged(boolean bSynchr);

    boolean TbConfSink_OnShowModule(int nModuleId, boolean bSynchShow, boolean bCloseOtherSynchItem);
}
