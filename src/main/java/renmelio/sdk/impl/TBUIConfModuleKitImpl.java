/*
 * Connects the conference engine to the screen: it builds the kits that the module mask selects,
 * runs the create and join flow through the site's web service and then the engine, and passes
 * engine events on to the screen, the role and sync listeners, and the kits. setAppkey must come
 * before initModule, which needs the context, key and password, and initModule must succeed before
 * any join, create or rejoin call uses the join event. initModule registers this object as both
 * the web-conf listener and the engine sink, so the results of joinConf and createConf arrive
 * later through the WebConf_ and TbConfSink_ callbacks. The flags mbJoined and mbReJoin are shared
 * between these calls and callbacks, and unInitModule takes everything down in the reverse order
 * of building it.
 */
package renmelio.sdk.impl;

import android.content.Context;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.core.confcontrol.ConfApi;
import renmelio.core.confcontrol.ConfConfig;
import renmelio.core.confcontrol.ConfInitModule;
import renmelio.core.confcontrol.ConfJoinEvent;
import renmelio.core.edu.EduModule;
import renmelio.core.listener.ITBConfModuleListener;
import renmelio.sdk.impl.confcontrol.TBUIAntInteraction;
import renmelio.sdk.impl.confcontrol.TBUIConfSetInteraction;
import renmelio.sdk.impl.confcontrol.TBUIVideoInteraction;
import renmelio.sdk.impl.confset.TBUIConfSetMainModuleKitImpl;
import renmelio.sdk.impl.confset.TBUIConfUserListModuleKitImpl;
import renmelio.sdk.interfacekit.ITBAudioModuleKit;
import renmelio.sdk.interfacekit.ITBUIAntModuleKit;
import renmelio.sdk.interfacekit.ITBUIConfModuleKit;
import renmelio.sdk.interfacekit.ITBUIConfToolbarModuleKit;
import renmelio.sdk.interfacekit.ITBUIVideoModuleKit;
import renmelio.sdk.interfacekit.confset.ITBUIConfSetMainModuleKit;
import renmelio.sdk.interfacekit.confset.ITBUIConfUserListModuleKit;
import renmelio.sdk.interfacekit.TBUIConfMacro;
import renmelio.sdk.listener.ITBUIConfModuleListener;
import renmelio.sdk.listener.ITBUIConfRoleListener;
import renmelio.sdk.listener.ITBUIConfSYNCListener;

/**
 * The conference glue: builds the kits that the module mask asks for, drives the join flow of
 * ConfJoinEvent through the site's web service and the engine, and relays the engine's events to
 * the screen and the kits. Error codes reach the screen as category<<32 | code: 1 local, 2 web
 * service, 3 server.
 */
public final class TBUIConfModuleKitImpl implements ITBUIConfModuleKit, ConfJoinEvent.IWebConfListener,
        ITBConfModuleListener
{
    /**
     * Each category sits above the low 32 bits so the code below keeps its own value; for example
     * web code 5 becomes 2L<<32 | 5 = 8589934597.
     */
    private static final long ERR_LOCAL = 1L << 32;
    private static final long ERR_WEB = 2L << 32;
    private static final long ERR_SERVER = 3L << 32;
    /** A leave that this side asked for: the screen finishes quietly. */
    private static final long ERR_LOCAL_LEFT = ERR_LOCAL | 17;

    /**
     * setAppkey stores the application context rather than the caller's, so the kit is tied to the
     * application's lifetime and not to one screen.
     */
    private Context mContext = null;
    private String mszAppKey = null;
    private String mszAppPwd = null;

    /**
     * Created by initModule and cleared by unInitModule; a null mConfApi means the module is not
     * initialised, and unInitModule checks for that.
     */
    private ConfApi mConfApi = null;
    private ConfJoinEvent mConfJoinEvent = null;
    private TBConfMgr mTbConfMgr = null;
    /**
     * Final and never cleared, so a later initModule parses into and reuses the same objects.
     */
    private final ConfInitModule mConfInitModule = new ConfInitModule();
    private final ConfConfig mConfConfig = new ConfConfig();

    /**
     * Each kit stays null when the mask leaves its module out, and every use of one is
     * null-checked, except the settings main kit, which initModule always creates.
     */
    private TBAudioModuleKitImpl mAudioModuleKit = null;
    private TBUIVideoModuleKitImpl mVideoModuleKit = null;
    private TBUIAntModuleKitImpl mAntModuleKit = null;
    private TBUIConfSetMainModuleKitImpl mConfSetMainModuleKit = null;
    private TBUIConfUserListModuleKitImpl mConfUserListModuleKit = null;
    private TBUIConfToolbarModuleKitImpl mConfToolbarModuleKit = null;
    private EduModule mEduModule = null;
    private TBUIAntInteraction mAntInteraction = null;
    private TBUIConfSetInteraction mConfSetInteraction = null;
    private TBUIVideoInteraction mVideoInteraction = null;

    /**
     * Any of the three listeners may be unset; every call to one is guarded.
     */
    private ITBUIConfModuleListener mConfUIListener = null;
    private ITBUIConfSYNCListener mConfSYNCListener = null;
    private ITBUIConfRoleListener mConfRoleListener = null;

    /**
     * True from the engine's joined event until its left or lost event; leaveConf uses it to
     * choose between an engine leave and cancelling a join still in progress.
     */
    private boolean mbJoined = false;
    /**
     * Set by reJoinConf and passed with every join result so the screen can tell a rejoin from a
     * first join; cleared by a fresh create or join and after a successful engine join.
     */
    private boolean mbReJoin = false;

    private Logger LOG = LoggerFactory.getLogger(TBUIConfModuleKitImpl.class);

    public void setAppkey(Context context, String appKey, String appPwd)
    {
        // context must not be null, and this call must come before initModule.
        mContext = context.getApplicationContext();
        mszAppKey = appKey;
        mszAppPwd = appPwd;
    }

    @Override
    public int initModule(String cmdLineInit)
    {
        // A parse failure is returned unchanged and nothing is built, so mConfApi stays null and a
        // later unInitModule does nothing.
        int nRet = mConfInitModule.initConfModule(cmdLineInit);
        if (nRet != TBUIConfMacro.ERETURNCODE_OK)
        {
            return nRet;
        }
        // The module type parsed from the command line decides which hasModule checks below pass.
        mConfConfig.setModule(mConfInitModule.moduleType);

        mConfApi = new ConfApi();
        mTbConfMgr = mConfApi.getTbConfMgr();
        mConfJoinEvent = mConfApi.getConfJoinEvent();
        // The log directory is resolved from the application context stored by setAppkey.
        mConfJoinEvent.initConf(mConfInitModule.hasHost, mConfConfig.getLogDir(mContext), 0);
        mConfJoinEvent.initConfData(mszAppKey, mszAppPwd, mConfInitModule.siteName);
        // The invite screen builds its links from this site name.
        mContext.getSharedPreferences("IM_SETTINGS", Context.MODE_PRIVATE).edit().putString("im_sitename", mConfInitModule.siteName).apply();
        // From here on, web-service results and engine events both come back into this object.
        mConfJoinEvent.setWebConfListener(this);
        mTbConfMgr.setOnConfSinkListener(this);

        // Built whatever the mask says; the role and sync handlers below call it without a null
        // check.
        mConfSetMainModuleKit = new TBUIConfSetMainModuleKitImpl(mContext, mTbConfMgr);
        mConfSetMainModuleKit.initModule();
        if (mConfConfig.hasModuleAudio())
        {
            mAudioModuleKit = new TBAudioModuleKitImpl(mContext, mTbConfMgr, mConfInitModule.siteName);
            mAudioModuleKit.initModule();
        }
        if (mConfConfig.hasModuleVideo())
        {
            mVideoModuleKit = new TBUIVideoModuleKitImpl(mContext, mTbConfMgr);
            mVideoModuleKit.initModule();
        }
        if (mConfConfig.hasModuleAnt())
        {
            mAntModuleKit = new TBUIAntModuleKitImpl(mContext, mTbConfMgr);
            mAntModuleKit.initModule();
        }
        if (mConfConfig.hasModuleConfUserList())
        {
            // Not initialised here; it fills itself when the screen gives it a parent view.
            mConfUserListModuleKit = new TBUIConfUserListModuleKitImpl(mContext, mTbConfMgr);
        }
        if (mConfConfig.hasModuleConfToolbar())
        {
            // The audio kit is null when audio is not in the mask, and the toolbar then leaves out
            // its microphone and hand-up items.
            mConfToolbarModuleKit = new TBUIConfToolbarModuleKitImpl(mContext, mTbConfMgr, mAudioModuleKit);
        }
        if (mConfConfig.hasModuleEdu())
        {
            mEduModule = new EduModule(mConfApi, mTbConfMgr);
            mEduModule.initModule();
        }

        // Both interactions need the video kit, and the annotation interaction also needs the
        // annotation and toolbar kits; a mask with annotation but no video gets no interaction at
        // all.
        if (mVideoModuleKit != null)
        {
            mConfSetInteraction = new TBUIConfSetInteraction(mTbConfMgr, mConfSetMainModuleKit, mVideoModuleKit);
            mConfSetInteraction.initModule();
            mVideoInteraction = new TBUIVideoInteraction(mTbConfMgr, mVideoModuleKit, mConfSetMainModuleKit,
                    mAntModuleKit, mConfApi.getConfBitrateReportModule());
            mVideoInteraction.initModule();
            if (mAntModuleKit != null && mConfToolbarModuleKit != null)
            {
                mAntInteraction = new TBUIAntInteraction(mTbConfMgr, mAntModuleKit, mVideoModuleKit, mConfToolbarModuleKit);
                mAntInteraction.initModule();
            }
        }
        return TBUIConfMacro.ERETURNCODE_OK;
    }

    @Override
    public int unInitModule()
    {
        // Nothing to undo before initModule, or after a previous unInitModule; the call still
        // reports OK.
        if (mConfApi == null)
        {
            return TBUIConfMacro.ERETURNCODE_OK;
        }
        // Interactions are removed first because they were built on top of the kits that are torn
        // down after them.
        if (mAntInteraction != null)
        {
            mAntInteraction.unInitModule();
            mAntInteraction = null;
        }
        if (mVideoInteraction != null)
        {
            mVideoInteraction.unInitModule();
            mVideoInteraction = null;
        }
        if (mConfSetInteraction != null)
        {
            mConfSetInteraction.unInitModule();
            mConfSetInteraction = null;
        }
        if (mEduModule != null)
        {
            mEduModule.unInitModule();
            mEduModule.destroyRes();
            mEduModule = null;
        }
        if (mConfUserListModuleKit != null)
        {
            mConfUserListModuleKit.destroyRes(true);
            mConfUserListModuleKit = null;
        }
        // The toolbar has no teardown of its own, so the reference is only dropped.
        mConfToolbarModuleKit = null;
        if (mAntModuleKit != null)
        {
            mAntModuleKit.unInitModule();
            mAntModuleKit.destroyRes();
            mAntModuleKit = null;
        }
        if (mVideoModuleKit != null)
        {
            mVideoModuleKit.unInitModule();
            mVideoModuleKit.destroyRes();
            mVideoModuleKit = null;
        }
        if (mAudioModuleKit != null)
        {
            mAudioModuleKit.unInitModule();
            mAudioModuleKit.destroyRes();
            mAudioModuleKit = null;
        }
        // No null check is needed: a non-null mConfApi means initModule got past the point where
        // this kit is created.
        mConfSetMainModuleKit.unInitModule();
        mConfSetMainModuleKit.destroyRes(true);
        mConfSetMainModuleKit = null;

        // The join event is shut down last, and mTbConfMgr and mConfApi are cleared so the next
        // initModule builds fresh ones.
        mConfJoinEvent.unInitMoudle();
        mConfJoinEvent.shutdown();
        mConfJoinEvent.destroyRes();
        mConfJoinEvent = null;
        mTbConfMgr = null;
        mConfApi = null;
        mbJoined = false;
        return TBUIConfMacro.ERETURNCODE_OK;
    }

    @Override
    public int joinConf(String json)
    {
        return _createOrJoin(json, true);
    }

    @Override
    public int createConf(String json)
    {
        return _createOrJoin(json, false);
    }

    private int _createOrJoin(String json, boolean bJoin)
    {
        // A fresh create or join is never a rejoin, even if an earlier reJoinConf left the flag
        // set.
        mbReJoin = false;
        // The JSON is parsed first, and its error code is returned as is; only when it parses is
        // the web-service request started, and if that cannot start the caller gets STATUS_ERROR.
        // A return of OK means only that the request is under way.
        int nRet = mConfJoinEvent.dealWithJsonData(json, bJoin);
        if (nRet == TBUIConfMacro.ERETURNCODE_OK && !mConfJoinEvent.createOrJoinConfWebService(mContext))
        {
            nRet = TBUIConfMacro.ERETURNCODE_STATUS_ERROR;
        }
        LOG.debug("_createOrJoin,join," + bJoin + ",ret," + nRet);
        return nRet;
    }

    @Override
    public int leaveConf(boolean bCloseConf)
    {
        // Before initModule there is no join event, so nothing can be left.
        if (mConfJoinEvent == null)
        {
            return TBUIConfMacro.ERETURNCODE_STATUS_ERROR;
        }
        // The heartbeat is stopped on both paths.
        mConfJoinEvent.stopHeartbeat();
        if (mbJoined)
        {
            // The engine reports the meeting left, which reaches the screen.
            mTbConfMgr.ConfLeave(bCloseConf);
            mConfJoinEvent.leaveConf();
        }
        else
        {
            // Not yet in the engine's conference, so the pending web and engine work is cancelled,
            // and the screen is told at once because no engine left event will arrive; the code it
            // gets is 1L<<32 | 17 = 4294967313.
            mConfJoinEvent.cancelAll();
            mConfJoinEvent.leaveConf();
            if (mConfUIListener != null)
            {
                mConfUIListener.TbConfNotification_OnMeetingLeft(ERR_LOCAL_LEFT, "", false);
            }
        }
        return TBUIConfMacro.ERETURNCODE_OK;
    }

    @Override
    public boolean reJoinConf()
    {
        // Set before the request starts, so that both the failure and the success callbacks report
        // the attempt as a rejoin.
        mbReJoin = true;
        return mConfJoinEvent.reJoinConf();
    }

    @Override
    public void setConfUIListener(ITBUIConfModuleListener listener)
    {
        mConfUIListener = listener;
    }

    @Override
    public void setConfUISYNCListener(ITBUIConfSYNCListener listener)
    {
        mConfSYNCListener = listener;
    }

    @Override
    public void setConfRoleListener(ITBUIConfRoleListener listener)
    {
        mConfRoleListener = listener;
    }

    /**
     * Each getter returns null when its module is outside the mask, or after unInitModule.
     */
    public ITBUIVideoModuleKit getVideoModuleKit()
    {
        return mVideoModuleKit;
    }

    public ITBAudioModuleKit getAudioModuleKit()
    {
        return mAudioModuleKit;
    }

    public ITBUIConfSetMainModuleKit getConfSetMainModuleKit()
    {
        return mConfSetMainModuleKit;
    }

    public ITBUIConfUserListModuleKit getConfUserListModuleKit()
    {
        return mConfUserListModuleKit;
    }

    public ITBUIAntModuleKit getAntUIModuleKit()
    {
        return mAntModuleKit;
    }

    public ITBUIConfToolbarModuleKit getConfToolbarModuleKit()
    {
        return mConfToolbarModuleKit;
    }

    // ---------------------------------------------------------------- the site's web service

    @Override
    public void WebConf_OnMeetingCreatedSucess(String meetingID)
    {
        // If building the JSON fails, json stays empty and the screen still gets code 0; on
        // success it carries the keys meetingId, meetingPassword and username.
        String json = "";
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("meetingId", meetingID);
            obj.put("meetingPassword", mConfJoinEvent.getJoinConfInfo().meetingPassword);
            obj.put("username", mConfJoinEvent.getJoinConfInfo().userName);
            json = obj.toString();
        }
        catch (JSONException e)
        {
            LOG.error("WebConf_OnMeetingCreatedSucess, " + e.getMessage());
        }
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnMeetingCreated(0, "", json);
        }
    }

    @Override
    public void WebConf_OnMeetingCreatedFail(int errorcode)
    {
        if (mConfUIListener != null)
        {
            // The web service's code is wrapped in the web category, for example 7 becomes
            // 8589934599.
            mConfUIListener.TbConfNotification_OnMeetingCreated(ERR_WEB | errorcode, "", "");
        }
    }

    @Override
    public void WebConf_OnMeetingJoinSucess(int errorcode, String confInfo)
    {
        if (mConfUIListener != null)
        {
            // The screen gets the conference info before the engine join starts.
            mConfUIListener.TbConfNotification_OnMeetingInfo(confInfo);
        }
        // A non-negative handle means the engine join has started, and its result arrives later in
        // TbConfSink_OnMeetingJoined; a negative one is reported as a local error of the same
        // size, for example -3 becomes 1L<<32 | 3 = 4294967299.
        int nHandle = mConfJoinEvent.joinConfByService();
        if (nHandle < 0)
        {
            mConfJoinEvent.joinServerConfFail();
            if (mConfUIListener != null)
            {
                mConfUIListener.TbConfNotification_OnMeetingJoined(ERR_LOCAL | -nHandle, "", mbReJoin);
            }
        }
    }

    @Override
    public void WebConf_OnMeetingJoinFail(int errorcode)
    {
        // The join event is told of the failure before the screen hears of it.
        mConfJoinEvent.joinWebConfFail();
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnMeetingJoined(ERR_WEB | errorcode, "", mbReJoin);
        }
    }

    // ---------------------------------------------------------------- the engine's conference sink

    @Override
    public void TbConfSink_OnMeetingJoined(short uid, String dn)
    {
        // Set before the listeners run, so a leaveConf called from one of them takes the engine
        // path.
        mbJoined = true;
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnMeetingJoined(0, "", mbReJoin);
        }
        if (mConfRoleListener != null)
        {
            // The role listener learns its own uid here.
            mConfRoleListener.TbConfRole_OnRecvSelf(uid);
        }
        if (mVideoModuleKit != null)
        {
            mVideoModuleKit.TbConfSink_OnMeetingJoined(uid, dn);
        }
        // Cleared only after the screen has been told, so this join is still reported as a rejoin
        // when it was one.
        mbReJoin = false;
    }

    @Override
    public void TbConfSink_OnMeetingLeft(int nReason)
    {
        // A reason of 0 is a leave this side asked for and maps to the quiet local code; any other
        // reason is a server code, for example 5 becomes 12884901893.
        mbJoined = false;
        mConfJoinEvent.stopHeartbeat();
        if (mVideoModuleKit != null)
        {
            mVideoModuleKit.TbConfSink_OnMeetingLeft();
        }
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnMeetingLeft(nReason == 0 ? ERR_LOCAL_LEFT : ERR_SERVER | nReason,
                    "", false);
        }
    }

    @Override
    public void TbConfSink_OnConnectionLost(int nReason)
    {
        // Unlike a normal leave, the join event treats this as a failed server join, and the
        // screen gets true as the last argument.
        mbJoined = false;
        mConfJoinEvent.joinServerConfFail();
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnMeetingLeft(ERR_SERVER | nReason, "", true);
        }
    }

    @Override
    public boolean TbConfSink_OnUserJoined(CTBUserEx user)
    {
        if (mConfUIListener != null)
        {
            // The screen is told first, then the video kit, then the user list is reread.
            mConfUIListener.TbConfNotification_OnUserJoin(user);
        }
        if (mVideoModuleKit != null)
        {
            mVideoModuleKit.TbConfSink_OnUserJoined(user);
        }
        _updateUserList();
        return true;
    }

    @Override
    public boolean TbConfSink_OnUserUpdate(CTBUserEx user)
    {
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnUserUpdate(user);
        }
        if (mConfToolbarModuleKit != null)
        {
            // The mute state the toolbar shows can change with a user update, so its microphone
            // items are refreshed each time.
            mConfToolbarModuleKit.updateAudioItems();
        }
        _updateUserList();
        return true;
    }

    @Override
    public void TbConfSink_OnUserLeft(CTBUserEx user)
    {
        if (mConfUIListener != null)
        {
            mConfUIListener.TbConfNotification_OnUserLeft(user);
        }
        if (mVideoModuleKit != null)
        {
            mVideoModuleKit.TbConfSink_OnUserLeft(user);
        }
        _updateUserList();
    }

    @Override
    public boolean TbConfSink_OnRecvModifyHost(short uidOld, short uidNew)
    {
        if (mConfRoleListener != null)
        {
            mConfRoleListener.TbConfRole_OnRecvModifyHost(uidOld, uidNew);
        }
        // Role changes reach the role listener, then the settings kit, then the user list.
        mConfSetMainModuleKit.onHostModified();
        _updateUserList();
        return true;
    }

    @Override
    public boolean TbConfSink_OnRecvModifyPresenter(short uidOld, short uidNew, int nPrimaryChannelId)
    {
        if (mConfRoleListener != null)
        {
            mConfRoleListener.TbConfRole_OnRecvModifyPresenter(uidOld, uidNew);
        }
        if (mVideoModuleKit != null)
        {
            mVideoModuleKit.TbConfSink_OnRecvModifyPresenter(uidOld, uidNew, nPrimaryChannelId);
        }
        mConfSetMainModuleKit.onPresenterModified();
        _updateUserList();
        return true;
    }

    @Override
    public boolean TbConfSink_OnConfSynchrChanged(boolean bSynchr)
    {
        // The settings kit is told of the change without the flag.
        mConfSetMainModuleKit.onConfSynchrChanged();
        return true;
    }

    @Override
    public boolean TbConfSink_OnShowModule(int nModuleId, boolean bSynchShow, boolean bCloseOtherSynchItem)
    {
        // Only the sync listener hears of modules being shown.
        if (mConfSYNCListener != null)
        {
            mConfSYNCListener.TbConfNotification_showModule(nModuleId, bSynchShow, bCloseOtherSynchItem);
        }
        return true;
    }

    /**
     * Does nothing when the user list is outside the mask.
     */
    private void _updateUserList()
    {
        if (mConfUserListModuleKit != null)
        {
            mConfUserListModuleKit.updateUserList();
        }
    }
}
