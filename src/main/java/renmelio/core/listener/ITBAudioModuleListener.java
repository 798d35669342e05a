/*
 * Callback set for conference audio. It covers the record port to open, per-user audio status
 * changes, the host rejecting this side's audio request, and this side's and other users' audio
 * being enabled or disabled.
 */
package renmelio.core.listener;

/**
 * Receives the audio events of the conference SDK (TBConfMgr.setAudioSinkListener).
 */
public interface ITBAudioModuleListener
{
    boolean TbConfSink_OnMeetingRecordAudioPort(int nRecordPort);

    boolean TbConfMobileMediaEv_OnConfAudioStatusChanged(short nUserID, boolean bEnabled);

    boolean TbConfSink_OnMyAudioReqRejectByHost(int nCode);

    int OnMyAudioEnabled();

    int OnMyAudioDisabled();

    boolean OnUserAudioEnabled(short nUserID);

    boolean OnUserAudioDisabled(short nUserID);
}
