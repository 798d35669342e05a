/*
 * Callback set for conference video, mostly keyed by device type and channel. It covers this
 * side's and remote users' video toggles and status changes, subscription results, send state,
 * host rejections and polling, bitrate checks in both directions, and renamed video channels.
 */
package renmelio.core.listener;

import com.tb.conf.api.struct.CTBUserEx;

/**
 * Receives the video events of the conference SDK (TBConfMgr.setVideoSinkListener).
 */
public interface ITBVideoModuleListener
{
    boolean OnMyVideoEnabled(byte byDevType, int nChannel);

    boolean OnMyVideoDisabled(byte byDevType, int nChannel);

    boolean OnUserVideoEnabled(CTBUserEx user, byte byDevType, int nChannel);

    boolean OnUserVideoDisabled(CTBUserEx user, byte byDevType, int nChannel);

    /**
     * Status bits: 0x200 HD video enabled, 0x400 SD video enabled.
     */
    boolean OnMyVideoStatusChanged(byte byDevType, int nChannel, int old_status, int new_status);

    boolean TbConfMobileMediaEv_OnRecvSubVideoResult(short uid, int nChannelId, byte devtype, int result);

    boolean TbConfMobileMediaEv_OnVideoSend(short uid, int nChannelId, boolean bsend);

    /**
     * nCapacity comes with the rejection and is not interpreted in this interface.
     */
    boolean TbConfSink_OnMyVideoReqRejectByHost(byte byDevType, int nChannelId, int nCapacity);

    boolean TbConfMobileMediaEv_OnHostVideoPollStatus(boolean bVideoPoll);

    boolean TbConfMobileMediaEv_OnCheckDownBitrateChange(int bitrate, String param, int screenMode);

    boolean TbConfMobileMediaEv_OnCheckUpBitrateChange(int bitrate, int width, int height);

    boolean OnUserVideoNameChanged(CTBUserEx user, int nChannelId);
}
