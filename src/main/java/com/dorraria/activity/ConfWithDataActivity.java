/*
 * Runs a conference screen. On first window focus it posts a delayed join or create command taken
 * from the launching intent, and it registers itself with the conference SDK's UI, sync, role,
 * audio, AS and user-list listeners. The layout is a split-screen view holding a video container
 * and a document/annotation container: _showModule changes the conference data in a shared
 * ConfSplitScreenEvent, and _showSplitScreen applies the split mode that results, but only when it
 * differs from the last one. A successful join wires up the video, annotation and audio modules. A
 * failure or a leave leads to a reconnect dialog, to finish(), or to ConfAsertActivity started
 * with request code 10, whose return finishes this activity as well.
 */
package com.dorraria.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.confmodulelibs.R;
import com.dorraria.ant.AnnotateController;
import com.dorraria.api.ConfNewWBAndDocModule;
import com.dorraria.api.ConfPromptModule;
import com.dorraria.api.ConfSharePicModule;
import com.dorraria.api.ConfSlideMenuModule;
import com.dorraria.api.ConfSplitScreenEvent;
import com.dorraria.base.ConfUIDlgModule;
import com.dorraria.base.TBConfOptionConfig;
import com.dorraria.base.TbPopwndNotificaition;
import com.dorraria.base.ui.ConfContentFramelayout;
import com.dorraria.base.ui.activity.ActivityMgr;
import com.dorraria.base.ui.activity.BaseActivity;
import com.dorraria.base.ui.control.SplitScreenLayout;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.joinconf.TBConfManager;
import com.dorraria.model.ConfInfo;
import com.dorraria.video.UserViewsContainer;
import com.dorraria.video.VideoViewController;
import com.dorraria.video.subscribeVideo.ConfVideosEvent;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tb.base.utils.OtherUtils;

import renmelio.base.broadcast.BroadcastModule;
import renmelio.core.confcontrol.TBMenuItem;
import renmelio.core.confcontrol.confcotrlmacro.ITBConfMarcs;
import renmelio.sdk.RENMELIO;
import renmelio.sdk.interfacekit.ITBUIConfToolbarModuleKit;
import renmelio.sdk.interfacekit.ITBUIVideoModuleKit;
import renmelio.sdk.listener.ITBAudioModuleKitListener;
import renmelio.sdk.listener.ITBUIASModuleKitListener;
import renmelio.sdk.listener.ITBUIConfModuleListener;
import renmelio.sdk.listener.ITBUIConfRoleListener;
import renmelio.sdk.listener.ITBUIConfSYNCListener;
import renmelio.sdk.listener.ITBUIConfToolbarListenr;
import renmelio.sdk.listener.ITBUIConfUserlistKitListener;

/**
 * One instance receives every SDK notification and every dialog, video-controller, content-frame
 * and annotation callback, so all of them share the fields below.
 */
public class ConfWithDataActivity extends BaseActivity  implements
        ITBUIConfModuleListener,
		ConfUIDlgModule.IUIDlgSink,
		VideoViewController.IUIMuiltyVideosSinkListener,
		ConfContentFramelayout.IConfContentFramelayoutCallBack,
        ITBUIConfSYNCListener,
		ITBUIConfToolbarListenr,
        ITBUIConfRoleListener,
        ITBAudioModuleKitListener,
        ITBUIASModuleKitListener,
        ITBUIConfUserlistKitListener,
		AnnotateController.IAntMsgTips{

	/**
	 * Message codes for mhandlerConf: onWindowFocusChanged posts one of them, ConfHandlerCallback
	 * dispatches it, and onDestroy removes any that are still pending.
	 */
	private static final int CONFHANDLER_JOIN_CONF = 1;
	private static final int CONFHANDLER_CREATE_CONF = 2;
	/**
	 * Starts true and is cleared on the first onWindowFocusChanged, so the wait dialog and the
	 * join/create message are issued once per instance.
	 */
	private boolean mbFirstJoin = true;
	/**
	 * Last split mode applied by _showSplitScreen. Starting at -1 makes the first call apply
	 * whatever mode it receives instead of treating it as unchanged.
	 */
	private int mnScreenSplitMode = -1;

    /**
     * Created lazily by TbConfNotification_OnMeetingInfo and filled there; TbConfRole_OnRecvSelf
     * later writes the own uid into it.
     */
    private ConfInfo mConfInfo = null;

	/**
	 * Set by IUIDlgSink_leaveConf only when the user closes the conference, so that
	 * TbConfNotification_OnMeetingLeft finishes directly instead of opening ConfAsertActivity.
	 */
	private boolean mbInitiativeExitConf = false;

	//Annote
	private AnnotateController mAnnotateController = null;

	private UserViewsContainer mContainerVideo = null;
    private VideoViewController mVideoViewController = null;
    private LinearLayout mllConfToolbarContent = null;

    /**
     * Network-check popup; it is non-null only while shown, which keeps showNetWordToast from
     * stacking a second one.
     */
    private TbPopwndNotificaition mwndCheckNet = null;

    private SplitScreenLayout mSplitScreenView = null;//split
    private ConfSplitScreenEvent mconfSplitScreenEvent = null;
    private ConfSharePicModule mConfSharePicModule = null;

	private ConfNewWBAndDocModule mConfNewWBAndDocModule = null;

    /**
     * SDK singleton cached in onCreate; the module kits (conference UI, user list, DS, WB, AS,
     * audio) are fetched through it on each use.
     */
    private RENMELIO tbConfSDK = null;//SDK

    private ConfSlideMenuModule mconfSlideMenuModule = null;
    private ConfPromptModule mconfPromptModule = null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the slide-menu module must exist before _init initialises it, and
		// _initConfToolbar looks up views in the layout that _init sets. The conference UI
		// listener is not set here; ConfHandlerCallback sets it once join or create has been
		// issued.
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		tbConfSDK = RENMELIO.getInstance();
        tbConfSDK.getConfUIModuleKit().setConfUISYNCListener(this);

        tbConfSDK.getConfUIModuleKit().setConfRoleListener(this);

        mconfPromptModule = new ConfPromptModule( this);
        mconfPromptModule.getConfUIDlgModule().setUIDlgSinkListener(this);

        mconfSlideMenuModule = new ConfSlideMenuModule();
		_init();
        _initConfToolbar();
	}


    /**
     * Called after a successful join. If the SDK has no video kit it returns before the controller
     * is wired, so no video events or sink callbacks follow. Otherwise the controller becomes the
     * kit's listener, receives the kit, and reports back to this activity through the multi-video
     * sink.
     */
    private void _initVideoModule(){
        String szVideoConfig = TBConfManager.toJsonForVideoConfigure(false);
        ITBUIVideoModuleKit videoModule = RENMELIO.getInstance().getVideoModuleKit();
        if (null == videoModule) return;
        videoModule.setVideoModuleConfig(szVideoConfig);
        videoModule.setVideoCaptureConfig(1, 3);
        videoModule.setVideoSrcConfig(2);
        videoModule.setTBUIVideoListener(mVideoViewController);

        mVideoViewController.setVideoModule(RENMELIO.getInstance().getVideoModuleKit());
        mVideoViewController.setUIMuiltyVideoSink(this);
    }

    /**
     * mAnnotateController comes from _initSplitView; this registers for AS events and makes the
     * annotation layer visible once the meeting is joined.
     */
    private void _initAntModule(){
        tbConfSDK.getASModuleKit().setITBUIASModuleKitListener(this);
        mAnnotateController.showAnnotate();
    }

    private void _initAudioModule(){
        tbConfSDK.getAudioModuleKit().setAudioModuleListener(this);
    }

    /**
     * Handles the delayed message on the thread that created mhandlerConf. msg.obj carries the
     * JSON command string for joinConf or createConf. After either call, and also for any other
     * code, this activity is registered as the conference UI listener, so meeting notifications
     * reach it from then on. Returning true marks the message as handled.
     */
    private class ConfHandlerCallback implements Handler.Callback{
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case CONFHANDLER_JOIN_CONF:
				tbConfSDK.getConfUIModuleKit().joinConf((String)msg.obj);
				break;
			case CONFHANDLER_CREATE_CONF:
				tbConfSDK.getConfUIModuleKit().createConf((String)msg.obj);
				break;
			}
			tbConfSDK.getConfUIModuleKit().setConfUIListener(ConfWithDataActivity.this);
			return true;
		}
	}

	/**
	 * Built with the Handler(Callback) constructor, so it is bound to the looper of the thread
	 * that constructs the activity.
	 */
	private Handler mhandlerConf = new Handler(new ConfHandlerCallback());

	private Logger LOG = LoggerFactory.getLogger(ConfWithDataActivity.class);

	@Override
	protected void onStart() {
		// re-show a reconnect dialog that is still pending
        if(null != mconfPromptModule && mconfPromptModule.getConfUIDlgModule().isReconnectDlgShowing()){
            mconfPromptModule.getConfUIDlgModule().dissmissReconnectDlg();
            mconfPromptModule.getConfUIDlgModule().showReconnectDlg(-1);
        }
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 is the ConfAsertActivity started by _directToConfAsertActivity, so its return
		// closes this screen too. Results 0 (camera) and 1 (gallery) are passed on to the
		// share-picture module; for 0 the camera share is stopped first, which also restores the
		// in-communication audio mode.
		super.onActivityResult(requestCode, resultCode, data);

		if (10 == requestCode) {
			finish();
		} else if (requestCode == 0) {
			// picture taken by camera
			stopSharePicByCamera();
			mConfSharePicModule.sendPic(this, requestCode, resultCode, data, true,tbConfSDK.getDSModuleKit());
		} else if(1 == requestCode){
			// picture picked from gallery
            mConfSharePicModule.sendPic(this, requestCode, resultCode, data, true,tbConfSDK.getDSModuleKit());
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The body runs on the first focus change only. The wait dialog's key listener returns
		// true, which consumes every key, including back, until the dialog is closed by a join,
		// leave or create-failure notification.
		if (mbFirstJoin) {
			mbFirstJoin = false;

			mconfPromptModule.getConfUIDlgModule().showWaitDlgWithCancel(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					return true;
				}
			});

			Bundle bundle = getIntent().getExtras();
			// joinConf wins when both extras are present; if neither is present nothing is posted
			// and the wait dialog stays up. Each command is delayed 1000 ms.
			if(null != bundle.get("joinConf")){
				Message message = Message.obtain();
				message.what = CONFHANDLER_JOIN_CONF;
				message.obj = bundle.getString("joinConf");
				mhandlerConf.sendMessageDelayed(message, 1000);
			} else if(null != bundle.get("createConf")){
				Message message = Message.obtain();
				message.what = CONFHANDLER_CREATE_CONF;
				message.obj = bundle.getString("createConf");
				mhandlerConf.sendMessageDelayed(message, 1000);
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SDK listeners are cleared so no callbacks reach this destroyed activity.
		TBConfUISDK.getInstance().setConfUISDKListener(null);
		tbConfSDK.getConfUIModuleKit().setConfUIListener(null);
		tbConfSDK.getConfUIModuleKit().setConfUISYNCListener(null);
		tbConfSDK.getConfUIModuleKit().setConfRoleListener(null);
		// Removing the pending join/create messages keeps a destroyed activity from issuing SDK
		// commands; the modules are released and nulled so a repeated call skips them.
		mhandlerConf.removeMessages(CONFHANDLER_JOIN_CONF);
		mhandlerConf.removeMessages(CONFHANDLER_CREATE_CONF);
		dissmissNetWordPop();
		if(mConfSharePicModule != null){
			mConfSharePicModule.clearAll();
			mConfSharePicModule = null;
		}
		if(mConfNewWBAndDocModule != null){
			mConfNewWBAndDocModule.clear();
			mConfNewWBAndDocModule = null;
		}
        if (mconfPromptModule != null) {
            mconfPromptModule.unInit();
            mconfPromptModule = null;
        }

		mConfInfo = null;
        // Detaches the toolbar items that _initConfToolbar moved into this container.
        mllConfToolbarContent.removeAllViews();
	}

    @Override
    public boolean onKeyUp(int keyCode , KeyEvent event){
        // Back is handled only when the dialog module reports no open dialogs. With the slide menu
        // open it returns to the content and consumes the key; otherwise it opens the exit dialog.
        // Every other key is left unhandled.
        if(mconfPromptModule.getConfUIDlgModule().getDialogListCount() == 0){// no dialog showing
            if(KeyEvent.KEYCODE_BACK == keyCode && mconfSlideMenuModule.getSlideMenu().isMenuShowing()){
                mconfSlideMenuModule.getSlideMenu().showContent();
                return true;
            } else if(KeyEvent.KEYCODE_BACK == keyCode){
				showExitConfDlg();
				return false;
			}
		}
		return false;
	}

	/**
	 * ConfUIDlgModule.IUIDlgSink: leave the conference.
	 *
	 * @param bCloseConference: true 关闭会议, false 离开会议
	 */
	@Override
	public void IUIDlgSink_leaveConf(boolean bCloseConference) {
		// The flag is set only for close, so a plain leave with no rejoin later reaches the
		// ConfAsertActivity branch of TbConfNotification_OnMeetingLeft, unless the error code
		// matches the one that finishes directly.
		tbConfSDK.getConfUIModuleKit().leaveConf(bCloseConference);
		if(bCloseConference)
			mbInitiativeExitConf = true;
	}

	/**
	 * ConfUIDlgModule.IUIDlgSink: rejoin the conference.
	 */
	@Override
	public void IUIDlgSink_reJoinServer() {
		// Shows the same key-consuming wait dialog as the first join before asking the SDK to
		// rejoin; TbConfNotification_OnMeetingJoined or OnMeetingLeft closes it.
		mconfPromptModule.getConfUIDlgModule().showWaitDlgWithCancel(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		tbConfSDK.getConfUIModuleKit().reJoinConf();
	}

    /**
     * ITBUIConfModuleListener.TbConfNotification_OnMeetingCreated,
     * json_cmd_conf_info:
     * {
     * "meetingId":"",
     * "meetingPassword":"",
     * "username":""
     * }
     * 成功后加入刚创建的会议
     */
    @Override
    public boolean TbConfNotification_OnMeetingCreated(long errcode, String errMsg, String json_cmd_conf_info) {
        // The external kit listener registered through TBConfUISDK, if any, hears the create
        // result before this activity acts on it.
        if (TBConfUISDK.getInstance().getConfKitListener() != null) {
            TBConfUISDK.getInstance().getConfKitListener().TbConfKit_OnMeetingCreated(this, errcode, errMsg, json_cmd_conf_info);
        }

        // A nonzero code closes the wait dialog and shows ConfAsertActivity with that code as the
        // leave reason.
        if (0 != errcode) {
            mconfPromptModule.getTBNotificationMgr().closeWaitDlg();
            _directToConfAsertActivity(errcode);
        } else {
            // The values start as empty strings. If parsing fails partway, the keys read before
            // the failure are kept and the rest stay empty, and the join command is still sent.
            String meetingId = "";
            String meetingPassword = "";
            String username = "";
            String userPwd = getIntent().getStringExtra("userPwd");
            String displayName = getIntent().getStringExtra("displayName");
            int userType = getIntent().getIntExtra("userType", 0);
            try {
                JSONObject jsonObj = new JSONObject(json_cmd_conf_info);
                meetingId = jsonObj.getString("meetingId");
                meetingPassword = jsonObj.getString("meetingPassword");
                username = jsonObj.getString("username");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Merges the meeting credentials returned by the server with the display name, user
            // password and user type (0 when absent) from the launching intent.
            String szJoinConf = TBConfManager.toJsonForJoinConfCmdLine(meetingId, meetingPassword, displayName,
                    username, userType, userPwd);
            tbConfSDK.getConfUIModuleKit().joinConf(szJoinConf);
        }
        return false;
    }

    /**
     * ITBUIConfModuleListener.TbConfNotification_OnMeetingInfo,
     * 解析会议信息 (meetingId, meetingTopic, meetingStartTime) 到 ConfInfo
     *
     * @param json_cmd_conf_info
     */
    @Override
    public boolean TbConfNotification_OnMeetingInfo(String json_cmd_conf_info) {
        // The title view is updated first from the same JSON. mConfInfo is reused across repeated
        // notifications, and only the three listed keys overwrite its fields.
        _joinConfSuccess(json_cmd_conf_info);
        if (mConfInfo == null) {
            mConfInfo = new ConfInfo();
        }
        LOG.debug("parsonJsonConfData");
        try {
            JSONObject jsonObj = new JSONObject(json_cmd_conf_info);
            Iterator<?> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (key.equals("meetingId")) {
                    mConfInfo.meetingId = jsonObj.getString("meetingId");
                } else if (key.equals("meetingTopic")) {
                    mConfInfo.meetingTopic = jsonObj.getString("meetingTopic");
                } else if (key.equals("meetingStartTime")) {
                    mConfInfo.meetingStartTime = jsonObj.getString("meetingStartTime");
                }
            }
            // These copies sit inside the try, so a malformed JSON string skips the option-config
            // values as well.
            mConfInfo.meetingDuration = TBConfOptionConfig.getInstance().mStrMeetingDuration;
            mConfInfo.meetingHostDisplayname = TBConfOptionConfig.getInstance().mStrMeetingHostDisplayname;
            mConfInfo.meetingPwd = TBConfOptionConfig.getInstance().mStrMeetingPwd;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * TBConferenceKitListener.TbConfKit_OnMeetingJoined,
     * errcode: 0 success
     */
    @Override
    public boolean TbConfNotification_OnMeetingJoined(long errcode, String errMsg, boolean bReJoin) {
        // The wait dialog is closed whatever the result, before the external listener is told.
        mconfPromptModule.getConfUIDlgModule().closeWaitDlgWithCancel();

        if (TBConfUISDK.getInstance().getConfKitListener() != null) {
            TBConfUISDK.getInstance().getConfKitListener().TbConfKit_OnMeetingJoined(this, errcode, "", bReJoin);
        }

        if (0 == errcode) {
			// On success the user-list listener is set and the video, annotation and audio modules
			// are wired in that order; on failure _joinConfFail chooses between reconnect and
			// ConfAsertActivity.
			tbConfSDK.getConfUserListModuleKit().setConfUIUserlistKitListener(this);

            _initVideoModule();
            _initAntModule();
            _initAudioModule();


        } else {
			_joinConfFail(errcode, bReJoin);
		}
		return false;
	}

	/**
	 * TBConferenceKitListener.TbConfKit_OnMeetingLeft,
	 * bReJoin: 是否需要重连
	 */
	@Override
	public boolean TbConfNotification_OnMeetingLeft(long errcode, String errMsg, boolean bReJoin) {
        // Annotation resources are released before any branch, including the reconnect branch.
        mAnnotateController.destroyRes();//ant
		mconfPromptModule.getConfUIDlgModule().closeWaitDlgWithCancel();
		if (TBConfUISDK.getInstance().getConfKitListener() != null) {
			TBConfUISDK.getInstance().getConfKitListener().TbConfKit_OnMeetingLeft(this, errcode, errMsg, bReJoin);
		}

		// Branches in priority order: the SDK's rejoin request, then one specific error code that
		// just finishes, then whether the user closed the conference. It returns true for the
		// first two and false otherwise.
		boolean bRet = false;
        LOG.debug("TbConfNotification_OnMeetingLeft  errcode: " + errcode + "    bReJoin: " + bReJoin);
		if (bReJoin) {
			_showReconnectDlg(errcode);
			bRet = true;
		} else if (errcode == 4294967313L) {
			finish();
			bRet = true;
		} else if (!mbInitiativeExitConf) {
			_directToConfAsertActivity(errcode);
            bRet = false;
		} else {
            finish();
        }
		return bRet;
	}




    public ConfInfo getConfInfo(){
        return mConfInfo;
    }

    /**
     * OnMyAudioEnabled: true, false
     */
    @Override
    public void ITBAudioModuleKitListener_onMyAudioEnabled(boolean enabled) {

        // Only disabling the own audio produces a warning dialog; enabling is ignored.
        if(!enabled){
            mconfPromptModule.getConfUIDlgModule().showWarnDlgOfAudioDisabled();
        }
    }

    /**
     * msgType 1: audio amount exceeded
     */
    @Override
    public void ITBAudioModuleKitListener_ShowTip(int msgType) {
        // Other message types are ignored.
        if(msgType == 1){
            mconfPromptModule.getTBNotificationMgr().ShowToast(this, R.string.conf_super_audio_max_ammount);
        }
    }

    @Override
    public boolean TbConfNotification_OnUserJoin(CTBUserEx cUser) {
        // The user join, update and left notifications are forwarded to the external kit listener
        // only, and each returns false.
        if (TBConfUISDK.getInstance().getConfKitListener() != null) {
            TBConfUISDK.getInstance().getConfKitListener().TbConfKit_OnUserJoined(this, cUser);
        }
        return false;
    }

    @Override
    public boolean TbConfNotification_OnUserUpdate(CTBUserEx cUser) {
        if (TBConfUISDK.getInstance().getConfKitListener() != null) {
            TBConfUISDK.getInstance().getConfKitListener().TbConfKit_OnUserUpdate(this, cUser);
        }
        return false;
    }

    @Override
    public boolean TbConfNotification_OnUserLeft(CTBUserEx cUser) {
        if (TBConfUISDK.getInstance().getConfKitListener() != null) {
            TBConfUISDK.getInstance().getConfKitListener().TbConfKit_OnUserLeft(this, cUser);
        }
        return false;
    }

    /**
     * TbConfNotification_showModule: 显示同步的模块
     */
    @Override
	public void TbConfNotification_showModule(int nModuleId, boolean bSynchShow, boolean bCloseOtherSynchItem) {
        _showModule(nModuleId, bSynchShow, bCloseOtherSynchItem);
	}

	/**
	 * Closes the slide menu by returning to the content view.
	 */
	public void showSlideMenuContent(){
		mconfSlideMenuModule.getSlideMenu().showContent();
	}

	/**
	 * 弹出离开会议对话框，提供退出会议
	 * 方法名字: showExitConfDlg <br>
	 */
	public void showExitConfDlg(){
		// A fast repeated tap is only logged; otherwise the leave dialog is shown, and whether the
		// own user is host is passed so the dialog can differ for the host.
		if(OtherUtils.isFastDoubleClick())
			LOG.debug("showExitConfDlg,isFastDoubleClick");
		else
			mconfPromptModule.getConfUIDlgModule().showLeavConfDlg(tbConfSDK.getConfUserListModuleKit().isSelfHost());
	}
	/**
	* 打开、关闭本地视频预览
	* 方法名字: setLocalVideoPreview <br>
	 */
	public void setLocalVideoPreview(boolean open){
		mVideoViewController.setLocalVideoPreview(open);
	}

	/**
	 * 方法名字: startSharePicByCamera <br>
	 */
	public void startSharePicByCamera(){
		//camera
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Switches audio to normal mode before the controller starts the camera share;
		// stopSharePicByCamera switches it back to in-communication mode.
		am.setMode(AudioManager.MODE_NORMAL);
		mVideoViewController.startSharePicByCamera();
	}

	/**
	 * 方法名字: stopSharePicByCamera <br>
	 */
	public void stopSharePicByCamera(){
		//camera

		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		am.setMode(AudioManager.MODE_IN_COMMUNICATION);

		// The controller is stopped after 100 ms, or after 500 ms when the isPadding boolean
		// resource is true, through a new Handler on the calling thread's looper.
		int delayTime = 100;
		if (getResources().getBoolean(R.bool.isPadding)) {
			delayTime = 500;
		}

		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mVideoViewController.stopSharePicByCamera();

			}
		}, delayTime);
	}

    /**
     * 订阅远端视频
     * 方法名字: subscribeVideoFromSubscribeList <br>
     *
     * @param:pItem
     */
    public void subscribeVideoFromSubscribeList(ConfVideosEvent.CVideoInfoItem pItem){
        // Both subscription methods pass straight through to the video controller.
        mVideoViewController.subscribeVideoFromSubscribeList(pItem);
    }

    /**
     * 接受或取消远端视频，only remote video.
     * 方法名字: changeRemoteVideoAcceptFromSubscribeList <br>
     *
     * @param:bAccept
     */
    public void changeRemoteVideoAcceptFromSubscribeList(boolean bAccept){
        mVideoViewController.changeRemoteVideoAcceptFromSubscribeList(bAccept);
    }


	/**
	 * Sets the title view only when the JSON has meetingTopic; parse errors are printed and
	 * ignored.
	 */
	private void _joinConfSuccess(String strJsonConfData){
        try {
            JSONObject jsonObj = new JSONObject(strJsonConfData);
            if(jsonObj.has("meetingTopic")){
                TextView tvTopic =  (TextView)findViewById(R.id.conf_with_data_menu_title);
                tvTopic.setText(jsonObj.getString("meetingTopic"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
    private void _showReconnectDlg (long reason) {
        // Asks ActivityMgr to finish ConfDataBrowserActivity before showing the reconnect dialog;
        // _directToConfAsertActivity does the same.
        ActivityMgr.getInstance().FinishActivity(ConfDataBrowserActivity.class.getName());
		mconfPromptModule.getConfUIDlgModule().showReconnectDlg((reason));
    }

	/**
	 * When a rejoin was requested, a fixed offset is added before the reconnect dialog is shown;
	 * for example errcode 5 becomes 5 + 12884901888 = 12884901893. Otherwise the unchanged code
	 * goes to ConfAsertActivity.
	 */
	private void _joinConfFail(long errcode, boolean bReJoin) {
		long errOpt = errcode;
		if (bReJoin) {
			errOpt += 12884901888L;
            _showReconnectDlg(errOpt);
		} else {
            _directToConfAsertActivity(errcode);
		}
	}

	private void _directToConfAsertActivity(long reason ) {

        ActivityMgr.getInstance().FinishActivity(ConfDataBrowserActivity.class.getName());
		Intent intent = new Intent(this, ConfAsertActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("leave_conf_reason", reason);
		intent.putExtras(bundle);
		// Request code 10 is what onActivityResult checks to finish this activity when
		// ConfAsertActivity returns; the reason travels as the long extra "leave_conf_reason".
		startActivityForResult(intent, 10);
		overridePendingTransition(R.anim.asert_activity_in_and_out, R.anim.asert_activity_in_and_out);
	}

	/**
	 * Safe to call repeatedly; nulling the field lets showNetWordToast create a fresh popup next
	 * time.
	 */
	private void dissmissNetWordPop(){
		if(mwndCheckNet != null){
			mwndCheckNet.dismiss();
			mwndCheckNet = null;
		}
	}

	/***
	 * 初始化界面，包括侧滑菜单，视频view，文档view的显示，show 会议资料
	 *
	 * 方法名字: _init <br>
	 * */
	private void _init() {
		// The full-screen flag is set before setContentView. The split view has to exist before
		// _showModule, which uses mconfSplitScreenEvent and mSplitScreenView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.tb_activity_conf_with_data);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The slide menu is 3/8 of the screen width, multiplied before the integer division: a
		// 1080 px wide screen gives 1080 * 3 / 8 = 405 px.
		mconfSlideMenuModule.initSlideMenu(this,dm.widthPixels * 3 / 8,tbConfSDK);
		_initSplitView();
		// Module 11 with bSynch and bCloseOtherSynchItem both true resets conference data to 0 and
		// applies the resulting split mode.
		_showModule(11, true, true);

	}

	private void _initConfToolbar() {
        mllConfToolbarContent = (LinearLayout)findViewById(R.id.conf_toolbar_content);
        ITBUIConfToolbarModuleKit confToolbar = RENMELIO.getInstance().getConfToolbarModuleKit();
        // Without a toolbar kit the method returns here, so no items, toolbar listener or "more"
        // click handler are set up.
        if (null == confToolbar) return;
        List<TBMenuItem> items = confToolbar.createItems(63);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int) (getResources().getDimension(R.dimen.conf_with_data_action_bar_button_space));
        ((LinearLayout.LayoutParams)lp).setMargins(0,0,padding,0);
        // A View can have one parent only, so each item is detached from any existing parent
        // before it is added; addView would throw IllegalStateException otherwise. Every item gets
        // wrap-content size and a right margin taken from the dimension resource.
        for (TBMenuItem item : items) {
            ViewGroup itemParent = (ViewGroup) item.getParent();
            if (null != itemParent) {
                itemParent.removeView(item);
            }
            mllConfToolbarContent.addView(item,lp);
        }

        confToolbar.setConfUIToolbarListener(this);
        // The "more" button opens the secondary slide menu and closes any annotation popup so the
        // two do not overlap.
        findViewById(R.id.conf_with_data_menu_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mconfSlideMenuModule.getSlideMenu().showSecondaryMenu();
                mAnnotateController.dismissPopWnd();
            }
        });
	}

	/***
	 * 显示视频view，文档view，show 会议资料
	 *
	 * 方法名字: _showModule <br>
	 *
	 * @param:nModuleId:模块的id，bSynch:是否同步显示，bCloseOtherSynchItem:是否关闭其他同步项
	 * */
	private boolean _showModule(int nModuleId, boolean bSynch, boolean bCloseOtherSynchItem) {
		// Modules 2, 3 and 4 clear full-screen state and set conference data 4, 16 and 8
		// respectively. The other listed ids reset it to 0, except a synchronous show with
		// bCloseOtherSynchItem == false, which returns false and leaves the layout untouched.
		// Unlisted ids only refresh the split mode.
		switch (nModuleId) {
			case 2:
				cleanFullScreenState();
				mconfSplitScreenEvent.modifyConferenceData(ITBConfMarcs.TB_USER_DATA_WB);
				break;
			case 3:
				cleanFullScreenState();
				mconfSplitScreenEvent.modifyConferenceData(ITBConfMarcs.TB_USER_DATA_AS);
				break;
			case 4:
				cleanFullScreenState();
				mconfSplitScreenEvent.modifyConferenceData(ITBConfMarcs.TB_USER_DATA_DS);
				break;
			case 0:
			case 1:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 11:
				if(bSynch){
					if(bCloseOtherSynchItem){
						mconfSplitScreenEvent.modifyConferenceData(ITBConfMarcs.TB_USER_DATA_NULL);
					}else{
						return false;
					}
				}else{
					mconfSplitScreenEvent.modifyConferenceData(ITBConfMarcs.TB_USER_DATA_NULL);
				}
				break;
		}
		// Runs for every id except the early false return; _showSplitScreen ignores the mode when
		// it equals the current one.
		_showSplitScreen(mconfSplitScreenEvent.showsplit());
		return true;
	}

	/**
	 * The video full view and the split full-screen state are cleared only when hasConferenceData
	 * returns 0, which runs before modules 2–4 set their data.
	 */
	private void cleanFullScreenState(){
		if(mconfSplitScreenEvent.hasConferenceData() == 0){
			mVideoViewController.clearFullView();
			mSplitScreenView.clearFullScreenState();
		}
	}

	private void _showSplitScreen(int mode) {
		_showSplitScreen(mode, false);
	}

	private void _showSplitScreen(int mode, boolean bcamera) {

		// Skipping an unchanged mode avoids relayout on repeated notifications. The
		// conference-info mode shows the info panel and hides the split view with INVISIBLE, which
		// keeps its layout space; every other mode shows the split view and hides the panel with
		// GONE.
		if(mnScreenSplitMode == mode){
			LOG.debug("_showSplitScreen, mode," + mode);
			return;
		} else {
			mnScreenSplitMode = mode;
		}

		switch (mnScreenSplitMode) {
			case ITBConfMarcs.TB_SPLIT_SCREEN_CONF_INFO:
				findViewById(R.id.conf_with_data_main_conf_info).setVisibility(View.VISIBLE);
				mSplitScreenView.setVisibility(View.INVISIBLE);
				break;
			default:
				findViewById(R.id.conf_with_data_main_conf_info).setVisibility(View.GONE);
				mSplitScreenView.setVisibility(View.VISIBLE);
				break;
		}
		mSplitScreenView.setSplitScreenMode(mnScreenSplitMode);
	}

	// 初始化分屏视图：视频容器和文档（批注）容器
	private void _initSplitView(){
		// A single ConfSplitScreenEvent is shared by the split layout, _showModule and the video
		// controller, so they all read and change the same conference-data state. The video
		// container is added before the document container, and each gets its tag id.
		mconfSplitScreenEvent = new ConfSplitScreenEvent();
		mSplitScreenView = (SplitScreenLayout)findViewById(R.id.conf_with_data_main_split);
		mSplitScreenView.setConfSplitScreenEvent(mconfSplitScreenEvent);
		mContainerVideo = new UserViewsContainer(this);
		mContainerVideo.setId(R.id.tb_tag_first);
		mAnnotateController = new AnnotateController(this);
		mAnnotateController.setIAntMsgTips(this);
		ConfContentFramelayout mContainerDoc = (ConfContentFramelayout)mAnnotateController.getAnnotateContainer();
		/***
		 * 文档双击放大事件监听
		 *
		 * */
		mContainerDoc.setConfContentFramelayoutCallBackListener(this);
		mContainerDoc.setId(R.id.tb_tag_second);
		mSplitScreenView.addView(mContainerVideo);
		mSplitScreenView.addView(mContainerDoc);
		mVideoViewController = new VideoViewController(mconfSplitScreenEvent);
		mVideoViewController.setVideoViewContainer(mContainerVideo);
	}

    @Override
    public void IUIMuiltyVideosSinkListener_showSplitScreen(int split, boolean cameraOpen) {
        // The video controller's split requests go through the same mode-change check as
        // _showModule.
        _showSplitScreen(split, cameraOpen);
    }

    @Override
    public void IUIMuiltyVideosSinkListener_zoomVideo(){
        mSplitScreenView.zoomVideo(true);
    }

    @Override
    public void IUIMuiltyVideosSinkListener_flingRight() {
        // A fling to the right opens the slide menu and closes the annotation popup, as the
        // local-video toolbar action does.
        mconfSlideMenuModule.getSlideMenu().showMenu();
        mAnnotateController.dismissPopWnd();

    }

    @Override
    public void IUIMuiltyVideosSinkListener_openLocalVideoFailed() {
        mconfPromptModule.getConfUIDlgModule().showWarnDlgOfLocalVideoDisabled();
    }

	@Override
	public void IUIMuiltyVideosSinkListener_showNetWordToast(boolean bShow){
		if(bShow){
			// The popup is created only when the activity is not finishing and none is shown, so
			// repeated true calls do not stack windows.
			if(!isFinishing() && mwndCheckNet == null){
                mwndCheckNet = new TbPopwndNotificaition(this);
                mwndCheckNet.showWnd(findViewById(R.id.conf_with_data_activity_container), -1, -2);
            }
		} else {
			dissmissNetWordPop();
		}
	}

	@Override
	public void IUIMuiltyVideosSinkListener_myVideoRejectByHost() {
        if (null != mconfPromptModule) {
            mconfPromptModule.getTBNotificationMgr().ShowToast(this, R.string.conf_super_video_max_ammount);
        }
	}

    @Override
    public void IUIMuiltyVideosSinkListener_clearFullScreen() {
        mSplitScreenView.clearFullScreenState();
    }

    @Override
    public void IConfContentFramelayout_onDoubleClick() {
        // A double tap on the document container zooms the conference data in the split layout;
        // IUIMuiltyVideosSinkListener_zoomVideo does the same for the video side.
        mSplitScreenView.zoomConfData(true);
    }

	@Override
    public void TBUIConfToolbarDelegate_showDocBrowser() {
			Intent intent = new Intent(this, ConfDataBrowserActivity.class);
			startActivity(intent);
    }

    @Override
    public void TBUIConfToolbarDelegate_sharePic() {
        // Created lazily on first use and reused; onActivityResult relies on it for requests 0 and
        // 1, and onDestroy clears it.
        if (mConfSharePicModule == null) {
            mConfSharePicModule = new ConfSharePicModule(ConfWithDataActivity.this);
        }
        // document amount at its limit: show a tip instead of sharing
        if (7 == tbConfSDK.getDSModuleKit().isSuperMaxDocumentAmount()) {
            mconfPromptModule.getTBNotificationMgr().ShowToast(ConfWithDataActivity.this,
                    getResources().getString(R.string.tb_toast_conf_super_add_doc_max_ammount));
        } else {
            mConfSharePicModule.sharePic(ConfWithDataActivity.this);
        }
    }

    @Override
    public void TBUIConfToolbarDelegate_showLocalVideoControl(View v) {
        mconfSlideMenuModule.getSlideMenu().showMenu();
        mAnnotateController.dismissPopWnd();
    }

    @Override
    public void TBUIConfToolbarDelegate_newWB(){

        int nRet = tbConfSDK.getWBUIModuleKit().addNewWhiteBoardPage();
        LOG.debug("Add WhiteboardPage result is " + nRet);

        // The 6 result shows a limit toast; any other result is only logged.
        if(6 == nRet){
            mconfPromptModule.getTBNotificationMgr().ShowToast(this,
                    getResources().getString(R.string.tb_toast_conf_super_new_wb_max_ammount));
        }
    }

	@Override
	public void TBUIConfToolbarDelegate_showTips(String msg) {
		mconfPromptModule.getTBNotificationMgr().ShowToast(this, msg);
	}

    @Override
    public boolean TbConfRole_OnRecvSelf(short nSelfUid){
        // Passes the own uid to the video controller and stores it in mConfInfo.
        mVideoViewController.setSelfUid(nSelfUid);
        mConfInfo.uid = nSelfUid;
        return true;
    }

    @Override
    public boolean TbConfRole_OnRecvModifyPresenter(short nOldPresengterUid, short nNewPresengterUid){
       // A presenter change updates the video controller and the subscribe list, then sends a
       // local broadcast with action "ModifyPresenter" for other components; the host change below
       // does the same without a broadcast.
       mVideoViewController.TbConfRole_OnRecvModifyPresenter(nOldPresengterUid, nNewPresengterUid);
       mconfSlideMenuModule.getSubscribeListFragment().setPresenterModified(tbConfSDK.getConfUserListModuleKit().userInfoByUid(nNewPresengterUid));

        Intent intent = new Intent("ModifyPresenter");//Filter Action
        BroadcastModule.getBroadCastInstance(getApplicationContext()).sendLocalBroadcast(intent);
        return false;
    }

    @Override
    public boolean TbConfRole_OnRecvModifyHost(short nOldHostUid, short nNewHostUid){
        mVideoViewController.TbConfRole_OnRecvModifyHost(nOldHostUid, nNewHostUid);
        LOG.debug("TbConfRole_OnRecvModifyHost " + tbConfSDK.getConfUserListModuleKit().userInfoByUid(nNewHostUid));
        mconfSlideMenuModule.getSubscribeListFragment().setHostModified(tbConfSDK.getConfUserListModuleKit().userInfoByUid(nNewHostUid), nNewHostUid);
        return false;
    }

    @Override
    public boolean ITBUIASModuleKitListener_OnAsAntASContentPartialHiding() {
        // The toast appears only while this window has focus and conference data is displayed; the
        // method returns true in either case.
        if (hasWindowFocus() && mSplitScreenView.isConfDataShowing()) {
            mconfPromptModule.getTBNotificationMgr().ShowToast(this, getResources().getString(R.string.toast_conf_as_app_coverd));
        }
        return true;
    }

    @Override
    public void ITBUIConfUserlistKitListener_showLocalVideo(boolean bShow) {
        // Passes the local-video visibility to the subscribe-list fragment in the slide menu.
        mconfSlideMenuModule.getSubscribeListFragment().switchLocalVideo(bShow);
    }

    @Override
    public void IAntMsgTips_show_msg_tips(int nStringResId) {
        mconfPromptModule.getTBNotificationMgr().ShowToast(this, nStringResId);
    }


}
