package com.tb.conf.api;

import android.os.Handler;
import android.os.Looper;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntDocInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import renmelio.core.listener.ITBAntDocListener;
import renmelio.core.listener.ITBAntModuleListener;
import renmelio.core.listener.ITBAudioModuleListener;
import renmelio.core.listener.ITBConfModuleListener;
import renmelio.core.listener.ITBEDUModuleListener;
import renmelio.core.listener.ITBVideoModuleListener;

/**
 * Stand-in for the native conferencing engine and its conference server, which no registry
 * serves and which is not rebuilt here. It holds one meeting's state in this process, keeps the
 * sink listeners that the code registers, and answers on the main looper as the engine would.
 * What only other participants or the server start has plain methods (userJoin, userVideo,
 * addDoc, modifyHost, showModule, classStatus, downBitrate, loseConnection, ...) that fire the
 * same sink callbacks, so that runs and tests can play the other side. Calls that only drive a
 * device, the log, the renderer or the encoder are accepted and keep nothing.
 */
public class TBConfMgr {

    private static TBConfMgr sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ITBConfModuleListener mConfSink;
    private ITBAudioModuleListener mAudioSink;
    private ITBVideoModuleListener mVideoSink;
    private ITBEDUModuleListener mEduSink;
    private ITBAntDocListener mAntDocSink;
    private ITBAntModuleListener mAntSink;

    private final Map<Short, CTBUserEx> mUsers = new LinkedHashMap<Short, CTBUserEx>();
    private final Map<Long, CAntDocInfo> mDocs = new LinkedHashMap<Long, CAntDocInfo>();
    private final Map<Long, List<Integer>> mPages = new HashMap<Long, List<Integer>>();
    private final Map<Short, Set<Integer>> mVideoChannels = new HashMap<Short, Set<Integer>>();
    private CTBUserEx mSelf = new CTBUserEx();
    private short mHostUid;
    private short mPresenterUid;
    private boolean mFollowConference = true;
    private boolean mConfSynchr;
    private boolean mHostRefusesMedia;
    private boolean mJoined;
    private String mLogWsdl = "";
    private int[] mEncodeParam = null;

    public static synchronized TBConfMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TBConfMgr();
        }
        return sInstance;
    }

    // ---------------------------------------------------------------- conference

    public void ConfInit(String logPath) {
    }

    public void ConfMobileInit(boolean bMobile, int logLevel, boolean hasHost) {
    }

    /**
     * Joins the meeting that the web service's command line names: a JSON array whose elements
     * hold meetingId, userId (the user sequence id), displayName and logWsdl. Returns a handle of
     * 0 or more, or -1 for a command line it cannot read. The meeting joined, the self user's
     * roles and the record port follow on the main looper.
     */
    public int ConfJoin(short type, String cmdLineJson) {
        Map<String, String> cmd = new HashMap<String, String>();
        try {
            JSONArray array = new JSONArray(cmdLineJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                for (java.util.Iterator<String> it = obj.keys(); it.hasNext(); ) {
                    String key = it.next();
                    cmd.put(key, obj.getString(key));
                }
            }
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
        if (cmd.get("meetingId") == null || cmd.get("userId") == null) {
            return -1;
        }
        mSelf = new CTBUserEx(Short.parseShort(cmd.get("userId")), cmd.get("displayName"));
        mLogWsdl = cmd.containsKey("logWsdl") ? cmd.get("logWsdl") : "";
        _joinSelf();
        return 1;
    }

    private void _joinSelf() {
        mJoined = true;
        mUsers.put(mSelf.uid, mSelf);
        final CTBUserEx self = mSelf;
        final short oldHost = mHostUid;
        final short oldPresenter = mPresenterUid;
        if (mHostUid == 0 || !mUsers.containsKey(mHostUid)) {
            mHostUid = self.uid;
        }
        if (mPresenterUid == 0 || !mUsers.containsKey(mPresenterUid)) {
            mPresenterUid = self.uid;
        }
        final short host = mHostUid;
        final short presenter = mPresenterUid;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnMeetingJoined(self.uid, self.name);
                    if (oldHost != host) {
                        mConfSink.TbConfSink_OnRecvModifyHost(oldHost, host);
                    }
                    if (oldPresenter != presenter) {
                        mConfSink.TbConfSink_OnRecvModifyPresenter(oldPresenter, presenter, 1);
                    }
                }
                if (mAudioSink != null) {
                    mAudioSink.TbConfSink_OnMeetingRecordAudioPort(5000 + self.uid);
                }
            }
        });
    }

    public String ConfGetLogWsdl() {
        return mLogWsdl;
    }

    public void ConfHeartbeat() {
    }

    /** Joins the same meeting again after the connection was lost. */
    public void ConfRejoin() {
        _joinSelf();
    }

    /**
     * Leaves the meeting; with bClose the host also closes it for everyone. The meeting left
     * (reason 0) follows on the main looper.
     */
    public void ConfLeave(boolean bClose) {
        if (!mJoined) {
            return;
        }
        _left(0);
        if (bClose) {
            mUsers.clear();
            mHostUid = 0;
            mPresenterUid = 0;
        }
    }

    private void _left(final int reason) {
        mJoined = false;
        mUsers.remove(mSelf.uid);
        mSelf.bAudioEnabled = false;
        mSelf.bVideoEnabled = false;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnMeetingLeft(reason);
                }
            }
        });
    }

    public void ConfTerm() {
        mJoined = false;
        mUsers.clear();
        mVideoChannels.clear();
        mDocs.clear();
        mPages.clear();
        mHostUid = 0;
        mPresenterUid = 0;
        mSelf = new CTBUserEx();
    }

    public void ConfCleanData() {
        mDocs.clear();
        mPages.clear();
    }

    public CTBUserEx ConfGetSelfUserInfo() {
        return mSelf;
    }

    public List<CTBUserEx> getUsers() {
        return new ArrayList<CTBUserEx>(mUsers.values());
    }

    public CTBUserEx getUser(short uid) {
        return mUsers.get(uid);
    }

    public short getHostUid() {
        return mHostUid;
    }

    public short getPresenterUid() {
        return mPresenterUid;
    }

    public boolean ConfIsSelfHost() {
        return mJoined && mHostUid == mSelf.uid;
    }

    public boolean ConfIsSelfPresenter() {
        return mJoined && mPresenterUid == mSelf.uid;
    }

    public void ConfSetFollowConference(boolean bFollow) {
        mFollowConference = bFollow;
    }

    public boolean ConfGetFollowConference() {
        return mFollowConference;
    }

    public boolean ConfGetConfSynchr() {
        return mConfSynchr;
    }

    public void ConfSetPhoneStatus(boolean bBusy) {
    }

    public void ConfMobileSetVideoSplitMode(int mode) {
    }

    public void setOnConfSinkListener(ITBConfModuleListener listener) {
        mConfSink = listener;
    }

    public void setAudioSinkListener(ITBAudioModuleListener listener) {
        mAudioSink = listener;
    }

    public void setVideoSinkListener(ITBVideoModuleListener listener) {
        mVideoSink = listener;
    }

    public void setEDUSinkListener(ITBEDUModuleListener listener) {
        mEduSink = listener;
    }

    public void setAntDocListener(ITBAntDocListener listener) {
        mAntDocSink = listener;
    }

    public void setAntModuleListener(ITBAntModuleListener listener) {
        mAntSink = listener;
    }

    // ---------------------------------------------------------------- media

    public void MediaSetMicDevice(boolean bOpen) {
    }

    public void MediaSetSpeakerDevice(boolean bOpen) {
    }

    public int MediaSetVideoDevice(boolean bOpen, int nChannel, byte byDevType) {
        return 0;
    }

    public boolean MediaIsAudioEnable() {
        return mSelf.bAudioEnabled;
    }

    /** Asks for the microphone; a host who refuses media answers with a rejection. */
    public void MediaReqAudio() {
        mHandler.post(new Runnable() {
            public void run() {
                if (mHostRefusesMedia && !ConfIsSelfHost()) {
                    if (mAudioSink != null) {
                        mAudioSink.TbConfSink_OnMyAudioReqRejectByHost(1);
                    }
                    return;
                }
                _setAudio(mSelf, true);
            }
        });
    }

    public void MediaStopAudio() {
        mHandler.post(new Runnable() {
            public void run() {
                _setAudio(mSelf, false);
            }
        });
    }

    private void _setAudio(CTBUserEx user, boolean bEnabled) {
        if (user.bAudioEnabled == bEnabled) {
            return;
        }
        user.bAudioEnabled = bEnabled;
        if (mConfSink != null) {
            mConfSink.TbConfSink_OnUserUpdate(user);
        }
        if (mAudioSink == null) {
            return;
        }
        if (user == mSelf) {
            if (bEnabled) {
                mAudioSink.OnMyAudioEnabled();
            } else {
                mAudioSink.OnMyAudioDisabled();
            }
        } else {
            if (bEnabled) {
                mAudioSink.OnUserAudioEnabled(user.uid);
            } else {
                mAudioSink.OnUserAudioDisabled(user.uid);
            }
            mAudioSink.TbConfMobileMediaEv_OnConfAudioStatusChanged(user.uid, bEnabled);
        }
    }

    public void MediaSetAudioRecordLevel(int level) {
    }

    /** Asks to send the camera on a channel; a host who refuses media answers with a rejection. */
    public void MediaReqVideo(final int nChannel) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mHostRefusesMedia && !ConfIsSelfHost()) {
                    if (mVideoSink != null) {
                        mVideoSink.TbConfSink_OnMyVideoReqRejectByHost((byte) 0, nChannel, 0);
                    }
                    return;
                }
                _setMyVideo(nChannel, true);
            }
        });
    }

    public void MediaStopVideo(final int nChannel) {
        mHandler.post(new Runnable() {
            public void run() {
                _setMyVideo(nChannel, false);
            }
        });
    }

    private void _setMyVideo(int nChannel, boolean bEnabled) {
        if (mSelf.bVideoEnabled == bEnabled) {
            return;
        }
        mSelf.bVideoEnabled = bEnabled;
        if (mVideoSink == null) {
            return;
        }
        if (bEnabled) {
            mVideoSink.OnMyVideoEnabled((byte) 0, nChannel);
            mVideoSink.OnMyVideoStatusChanged((byte) 0, nChannel, 0, 0x200);
            mVideoSink.TbConfMobileMediaEv_OnVideoSend(mSelf.uid, nChannel, true);
        } else {
            mVideoSink.TbConfMobileMediaEv_OnVideoSend(mSelf.uid, nChannel, false);
            mVideoSink.OnMyVideoDisabled((byte) 0, nChannel);
            mVideoSink.OnMyVideoStatusChanged((byte) 0, nChannel, 0x200, 0);
        }
    }

    /**
     * Stores the encoder parameters of a channel: width, height, fps, bitrate, stream type, codec
     * type and rotation.
     */
    public void MediaUpdateEncodeParam(int nChannel, int nWidth, int nHeight, int nFPS, int nBitrate,
                                       int nStreamType, int nCodecType, int nSpinDegree) {
        mEncodeParam = new int[]{nChannel, nWidth, nHeight, nFPS, nBitrate, nStreamType, nCodecType, nSpinDegree};
    }

    /** The last encoder parameters given, or null. */
    public int[] getEncodeParam() {
        return mEncodeParam;
    }

    private final Map<String, Boolean> mSubscribed = new HashMap<String, Boolean>();
    private boolean mNetCheck;

    /** Asks the server for a user's stream; the result follows on the main looper. */
    public void MediaSubscribeVideo(final short uid, final int nChannel, final byte byDevType) {
        mSubscribed.put(uid + "/" + nChannel, true);
        mHandler.post(new Runnable() {
            public void run() {
                if (mVideoSink != null) {
                    mVideoSink.TbConfMobileMediaEv_OnRecvSubVideoResult(uid, nChannel, byDevType, 0);
                }
            }
        });
    }

    public void MediaUnSubscribeVideo(short uid, int nChannel, byte byDevType) {
        mSubscribed.remove(uid + "/" + nChannel);
    }

    public boolean isVideoSubscribed(short uid, int nChannel) {
        return mSubscribed.containsKey(uid + "/" + nChannel);
    }

    /** The decoder draws a stream on this surface; null stops drawing it. No decoder runs here. */
    public void MediaSetRenderSurface(short uid, int nChannel, android.view.Surface surface) {
    }

    /** Encodes and sends one camera frame while this side sends video. No encoder runs here. */
    public void MediaEncodeFrame(int nChannel, byte[] data, int nWidth, int nHeight, int nSpinDegree) {
    }

    /** Starts measuring the network; false when not in a meeting. */
    public boolean MediaStartNetCheck(boolean bMultiVideos) {
        mNetCheck = mJoined;
        return mNetCheck;
    }

    public void MediaStopNetCheck() {
        mNetCheck = false;
    }

    // ---------------------------------------------------------------- annotation

    public void AntPlayAntASVideo(boolean b) {
    }

    public void AntStopPlayAntASVideo(boolean b) {
    }

    public void AntPlayScanerVideo(boolean b) {
    }

    public void AntStopPlayScanerVideo(boolean b) {
    }

    public int AntGetDocCount() {
        return mDocs.size();
    }

    public int AntGetPageCount(int module, int docId) {
        List<Integer> pages = mPages.get(_docKey(module, docId));
        return pages == null ? 0 : pages.size();
    }

    public CAntDocInfo AntGetDocInfoByDocId(int module, int docId) {
        CAntDocInfo info = mDocs.get(_docKey(module, docId));
        return info != null ? info : new CAntDocInfo();
    }

    private static long _docKey(int module, int docId) {
        return ((long) module << 32) | (docId & 0xffffffffL);
    }

    // ---------------------------------------------------------------- the other side

    /** When set, the host refuses the microphone and camera to anyone but the host. */
    public void setHostRefusesMedia(boolean bRefuse) {
        mHostRefusesMedia = bRefuse;
    }

    public void userJoin(final short uid, String name) {
        final CTBUserEx user = new CTBUserEx(uid, name);
        mUsers.put(uid, user);
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnUserJoined(user);
                }
            }
        });
    }

    public void userRename(short uid, String name) {
        final CTBUserEx user = mUsers.get(uid);
        if (user == null) {
            return;
        }
        user.name = name;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnUserUpdate(user);
                }
                if (mVideoSink != null && user.bVideoEnabled) {
                    mVideoSink.OnUserVideoNameChanged(user, 1);
                }
            }
        });
    }

    /** A user leaves: the streams the user had open end first. */
    public void userLeave(short uid) {
        if (mVideoChannels.containsKey(uid)) {
            for (int channel : new ArrayList<Integer>(mVideoChannels.get(uid))) {
                userVideo(uid, channel, false);
            }
        }
        final CTBUserEx user = mUsers.remove(uid);
        if (user == null) {
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnUserLeft(user);
                }
            }
        });
    }

    public void userAudio(short uid, final boolean bEnabled) {
        final CTBUserEx user = mUsers.get(uid);
        if (user == null) {
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                _setAudio(user, bEnabled);
            }
        });
    }

    /** Another user opens or closes the camera on a channel. */
    public void userVideo(short uid, final int nChannel, final boolean bEnabled) {
        final CTBUserEx user = mUsers.get(uid);
        if (user == null) {
            return;
        }
        user.bVideoEnabled = bEnabled;
        if (!mVideoChannels.containsKey(uid)) {
            mVideoChannels.put(uid, new HashSet<Integer>());
        }
        if (bEnabled) {
            mVideoChannels.get(uid).add(nChannel);
        } else {
            mVideoChannels.get(uid).remove(nChannel);
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mVideoSink == null) {
                    return;
                }
                if (bEnabled) {
                    mVideoSink.OnUserVideoEnabled(user, (byte) 0, nChannel);
                } else {
                    mVideoSink.OnUserVideoDisabled(user, (byte) 0, nChannel);
                }
            }
        });
    }

    public void modifyHost(final short uid) {
        final short old = mHostUid;
        mHostUid = uid;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnRecvModifyHost(old, uid);
                }
            }
        });
    }

    public void modifyPresenter(final short uid) {
        final short old = mPresenterUid;
        mPresenterUid = uid;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnRecvModifyPresenter(old, uid, 1);
                }
            }
        });
    }

    public void setConfSynchr(final boolean bSynchr) {
        mConfSynchr = bSynchr;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnConfSynchrChanged(bSynchr);
                }
            }
        });
    }

    /**
     * The presenter shows a module (2 whiteboard, 3 share, 4 document) to everyone; a synchronised
     * show does not reach this side while it does not follow the conference.
     */
    public void showModule(final int nModuleId, final boolean bSynchShow, final boolean bCloseOthers) {
        if (bSynchShow && !mFollowConference) {
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnShowModule(nModuleId, bSynchShow, bCloseOthers);
                }
            }
        });
    }

    /** The server loses the connection to this side. */
    public void loseConnection(final int nReason) {
        mJoined = false;
        mHandler.post(new Runnable() {
            public void run() {
                if (mConfSink != null) {
                    mConfSink.TbConfSink_OnConnectionLost(nReason);
                }
            }
        });
    }

    /** The server ends this side's stay (a kick, the meeting closed by the host, ...). */
    public void serverLeave(int nReason) {
        _left(nReason);
    }

    public void addDoc(final int module, final int docId, String szName, byte byteShareType) {
        CAntDocInfo info = new CAntDocInfo();
        info.szName = szName;
        info.byteShareType = byteShareType;
        mDocs.put(_docKey(module, docId), info);
        mPages.put(_docKey(module, docId), new ArrayList<Integer>());
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnAntDocAdd(module, docId);
                }
                _countChanged();
            }
        });
    }

    public void delDoc(final int module, final int docId) {
        mDocs.remove(_docKey(module, docId));
        final List<Integer> pages = mPages.remove(_docKey(module, docId));
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnAntDocDel(module, docId);
                }
                for (int pageId : pages != null ? pages : new ArrayList<Integer>()) {
                    if (mAntSink != null) {
                        mAntSink.TbAntSink_OnAntPageDel(module, docId, pageId);
                    }
                }
                _countChanged();
            }
        });
    }

    public void addPage(final int module, final int docId, final int pageId) {
        List<Integer> pages = mPages.get(_docKey(module, docId));
        if (pages != null) {
            pages.add(pageId);
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnAntPageAdd(module, docId, pageId);
                }
                _countChanged();
            }
        });
    }

    public void delPage(final int module, final int docId, final int pageId) {
        List<Integer> pages = mPages.get(_docKey(module, docId));
        if (pages != null) {
            pages.remove(Integer.valueOf(pageId));
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnAntPageDel(module, docId, pageId);
                }
                if (mAntSink != null) {
                    mAntSink.TbAntSink_OnAntPageDel(module, docId, pageId);
                }
                _countChanged();
            }
        });
    }

    private void _countChanged() {
        if (mAntSink != null) {
            mAntSink.TbAntSink_OnAntDocOrPageCountChange();
        }
    }

    /** The presenter lets others annotate, or stops them. */
    public void antStatus(final boolean bEnable) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntSink != null) {
                    mAntSink.TbAntSink_OnAsAntStatusChanged(bEnable);
                }
            }
        });
    }

    /** A page's background picture (step 0) is stored at filePath. */
    public void addBgPic(int module, int docId, int pageId, final String filePath) {
        final CAntBgPicInfo pic = _bgPic(module, docId, pageId);
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnAntBgPicAdd(pic, filePath);
                }
                if (mAntSink != null) {
                    mAntSink.TbAntSink_OnAntBgPicAdd(pic, filePath);
                }
            }
        });
    }

    public void delBgPic(int module, int docId, int pageId) {
        final CAntBgPicInfo pic = _bgPic(module, docId, pageId);
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnAntBgPicDel(pic);
                }
            }
        });
    }

    private static CAntBgPicInfo _bgPic(int module, int docId, int pageId) {
        CAntBgPicInfo pic = new CAntBgPicInfo();
        pic.nModule = module;
        pic.nDocId = docId;
        pic.nPageId = pageId;
        return pic;
    }

    public void changeCurPage(final int module, final int docId, final int pageId) {
        CAntDocInfo info = mDocs.get(_docKey(module, docId));
        final int old = info != null ? info.nCurPageId : 0;
        if (info != null) {
            info.nCurPageId = pageId;
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mAntDocSink != null) {
                    mAntDocSink.TbAntSink_OnDocInfoChanged_CurPage(module, docId, old, pageId);
                }
            }
        });
    }

    /** The class status changes (2 while the class is in session). */
    public void classStatus(final int oldStatus, final int newStatus, final long timestampStart) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mEduSink != null) {
                    mEduSink.TbConfEduEv_OnRecvModifyMtgStatus(oldStatus, newStatus, timestampStart);
                }
            }
        });
    }

    /** The network check measures the downlink bitrate. */
    public void downBitrate(final int bitrate, final String param, final int screenMode) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mVideoSink != null && mNetCheck) {
                    mVideoSink.TbConfMobileMediaEv_OnCheckDownBitrateChange(bitrate, param, screenMode);
                }
            }
        });
    }

    /** The network check asks the encoder for another uplink bitrate and size. */
    public void upBitrate(final int bitrate, final int width, final int height) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mVideoSink != null && mNetCheck) {
                    mVideoSink.TbConfMobileMediaEv_OnCheckUpBitrateChange(bitrate, width, height);
                }
            }
        });
    }
}
