/*
 * Drives the conference's local audio: the constructor prepares the voice engine wrapper, a log
 * folder and an engine config check, and the class then acts as sink for conference audio events,
 * phone-state broadcasts, headset changes and microphone level readings. Calls that need the
 * engine check isAudioConfigInit and, while it is false, hand their work to mAudioVoeInitEvent;
 * the config callback sets the flag and calls processWaitMessage. The expected order is
 * constructor, initModule, unInitModule, destroyRes: mAudioMgr exists only between initModule and
 * unInitModule, and destroyRes nulls the objects the other methods use.
 */
package renmelio.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.tb.conf.api.TBConfMgr;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tb.audio.api.export.TbVoeMgr;

import renmelio.base.broadcast.BroadcastModule;
import renmelio.base.utils.FilesUtils;
import renmelio.core.audio.AudioEngineConfig;
import renmelio.core.audio.AudioEvent;
import renmelio.core.audio.AudioGetVolumeInDBModule;
import renmelio.core.audio.AudioVoeInitEvent;
import renmelio.core.listener.ITBAudioModuleListener;
import renmelio.sdk.RENMELIO;
import renmelio.sdk.interfacekit.ITBAudioModuleKit;
import renmelio.sdk.listener.ITBAudioModuleKitListener;

public final class TBAudioModuleKitImpl implements ITBAudioModuleKit, ITBAudioModuleListener, AudioEvent.IAudioEventInterface, AudioEngineConfig.IAudioEngineConfigCallBack,
        BroadcastModule.IBroadcastModuleReceiver, AudioGetVolumeInDBModule.IAudioGetVolumeInDBListener
{
    private TBConfMgr mtbConfMgr = null;
    private AudioGetVolumeInDBModule mAudioGetVolumeInDBModule = null;
    private AudioEvent mAudioEvent = null;
    private TbVoeMgr mTbVoeMgr = null;
    /**
     * Gate and wait list for work that must not run before the engine config is known.
     */
    private AudioVoeInitEvent mAudioVoeInitEvent = null;

    private ITBAudioModuleKitListener audioModuleKitListener = null;
    private String mszLogFilePath = "";
    private ITBAudioModuleKitImplListener mAudioModuleKitImplListener = null;
    /**
     * Engine config text; empty until IAudioEngineConfigCallBack_AcquireAudioEngineConfig fills
     * it, and this is what bindVoeService passes to the engine.
     */
    private String mszAudioConfig = "";
    private Context mContext = null;
    /**
     * Set only by TbConfSink_OnMeetingRecordAudioPort; it is 0 if OnMyAudioEnabled starts
     * recording before that callback arrives.
     */
    private int mnRecordPort;//录音端口
    private Logger LOG = LoggerFactory.getLogger(TBAudioModuleKitImpl.class);
    /**
     * Obtained in initModule and nulled in unInitModule, so IAudioEventInterface_PeripheralChange
     * needs to run between those two calls.
     */
    private AudioManager mAudioMgr = null;

    public TBAudioModuleKitImpl(Context context, TBConfMgr tbConfMgr, String szSiteName)
    {
        mContext = context;
        mtbConfMgr = tbConfMgr;
        mAudioEvent = new AudioEvent(mtbConfMgr);
        mAudioVoeInitEvent = new AudioVoeInitEvent(this);
        mTbVoeMgr = mAudioEvent.getTbVoeMgr();

        // Writable external storage gives a private Downloads/medialog folder; otherwise the
        // internal Download/medialog path is used.
        String szLogFilePath = "";
        if (FilesUtils.isExternalStorageWritable())
        {
            szLogFilePath = FilesUtils.getPrivateAlbumStorageFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    "medialog");
        }
        else
        {
            //内置卡
            szLogFilePath = FilesUtils.getInternalFilesDir(context, "Download/medialog");
        }

        // Ensures exactly one trailing separator: "/x/medialog" becomes "/x/medialog/" and
        // "/x/medialog/" is kept as is.
        if (!szLogFilePath.endsWith(File.separator))
        {
            mszLogFilePath = szLogFilePath + File.separator;
        }
        else
        {
            mszLogFilePath = szLogFilePath;
        }

        mAudioEvent.setLogPath(mszLogFilePath);

        // Starts the version check; its result comes back through
        // IAudioEngineConfigCallBack_AcquireAudioEngineConfig, which stores the config.
        _initAudioConfig(szSiteName);

        // 创建功率监测类对象
        mAudioGetVolumeInDBModule = new AudioGetVolumeInDBModule(mTbVoeMgr);
    }

    /**
     * 初始化音频模块
     */
    public void initModule()
    {
        mtbConfMgr.setAudioSinkListener(this);
        mAudioEvent.setAudioEventInterface(this);

        mAudioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Communication mode is set here and put back to normal in unInitModule.
        mAudioMgr.setMode(AudioManager.MODE_IN_COMMUNICATION);

        BroadcastModule broadcastModule = BroadcastModule.getBroadCastInstance(mContext);
        broadcastModule.registerPhoneStateReceiver(this);

        //音量监听
        mAudioGetVolumeInDBModule.setAudioGetVolumeInDBListener(this);
        // Without the config, binding is deferred by queuing its name; with it, the service is
        // bound at once.
        if (!mAudioVoeInitEvent.isAudioConfigInit())
        {
            mAudioVoeInitEvent.getMessageList().add("bindVoeService");
        }
        else
        {
            bindVoeService();
        }
    }

    public void unInitModule()
    {
        // Listeners and receivers are detached before the audio event module is torn down.
        mAudioGetVolumeInDBModule.setAudioGetVolumeInDBListener(null);

        BroadcastModule.getBroadCastInstance(mContext).unregisterReceiver(this);
        this.setAudioModuleListener(null);
        mtbConfMgr.setAudioSinkListener(null);

        mAudioEvent.unInitModule(mContext);
        mAudioEvent.unRegisterHeadsetPlugReceiver(mContext);

        // After mAudioMgr is nulled, initModule must run again before another unInitModule or a
        // peripheral change is handled.
        mAudioMgr.setMode(AudioManager.MODE_NORMAL);
        mAudioMgr = null;

        // 关闭功率监测类
        mAudioGetVolumeInDBModule.stopVolumeCheck();
        mAudioVoeInitEvent.clearList();
    }

    /**
     * Must follow unInitModule, because unInitModule dereferences mAudioEvent and
     * mAudioGetVolumeInDBModule, which are nulled here.
     */
    public void destroyRes()
    {
        mAudioEvent.destroyRes(mContext);
        mtbConfMgr = null;
        mContext = null;
        mTbVoeMgr = null;
        mAudioEvent = null;

        mAudioGetVolumeInDBModule.destroyRes();
        mAudioGetVolumeInDBModule = null;
    }

    /**
     *
     * 函数功能:音频启动
     * @return void
     */
    public void bindVoeService()
    {
        // Binds with whatever config is stored, then sets up headset detection and notifies the
        // impl listener whatever bRet is.
        boolean bRet = mAudioEvent.bindVoeService(mContext, mszAudioConfig);
        LOG.debug("bindVoeService, ret,"+ bRet + " AudioConfig size: " + mszAudioConfig.length() + "audio version:"+mAudioEvent.getAudioVersion());

        mAudioEvent.initHeadset(mContext);
        mAudioEvent.registerHeadsetPlugReceiver(mContext);
        if(mAudioModuleKitImplListener != null)
        {
            mAudioModuleKitImplListener.ITBAudioModuleKitListener_isAudioConfigInitSuccess();
        }
    }

    /**
     * Returns -1 and queues its own name when the config is not ready; otherwise starts recording
     * on mnRecordPort plus level monitoring and returns 0.
     */
    public int OnMyAudioEnabled()
    {
        if (!mAudioVoeInitEvent.isAudioConfigInit())
        {
            mAudioVoeInitEvent.getMessageList().add("OnMyAudioEnabled");
            return -1 ;
        }

        mAudioEvent.startRecordAudio(mnRecordPort);
        //开启功率检测
        mAudioGetVolumeInDBModule.startVolumeCheck();

        return 0;
    }

    public int OnMyAudioDisabled()
    {
        // Before config, the disable request is handed to mAudioVoeInitEvent instead of being
        // queued by name, and -1 is returned.
        if (!mAudioVoeInitEvent.isAudioConfigInit())
        {
        	mAudioVoeInitEvent.OnMyAudioDisabled();
            return -1 ;
        }

        // Recording is stopped through the engine manager, then level monitoring is stopped.
        mTbVoeMgr.StopRecord(true);

        //关闭功率检测
        mAudioGetVolumeInDBModule.stopVolumeCheck();

        return 0;
    }

    public boolean OnUserAudioEnabled(short nUserID)
    {
        return false;
    }

    public boolean OnUserAudioDisabled(short nUserID)
    {
        return false;
    }

    public boolean audioOutputDeviceMute()
    {
        return false;
    }

    public void audioOutputDeviceMute(boolean bMuteStatus)
    {

    }

    public boolean audioInputDeviceMute()
    {
        // Muted means conference media audio is not enabled; the setter below maps mute to
        // MediaStopAudio and unmute to MediaReqAudio.
        return !mtbConfMgr.MediaIsAudioEnable();
    }

    public void audioInputDeviceMute(boolean bMuteStatus)
    {
        if (bMuteStatus)
            mtbConfMgr.MediaStopAudio();
        else
            mtbConfMgr.MediaReqAudio();
    }

    public void setAudioModuleListener(ITBAudioModuleKitListener modultKitListener)
    {
        audioModuleKitListener = modultKitListener;
    }

    public boolean TbConfSink_OnMeetingRecordAudioPort(int nRecordPort)
    {
        boolean bRet = true;
        LOG.debug("OnMeetingRecordAudioPort,record port," + nRecordPort);
        // Stored for the next OnMyAudioEnabled call; this callback always returns true.
        mnRecordPort = nRecordPort;

        return bRet;
    }

    public boolean TbConfMobileMediaEv_OnConfAudioStatusChanged(final short nUserID, final boolean bEnabled)
    {
        boolean bRet = true;
        // Before config, the user's play state is recorded in mAudioVoeInitEvent and false is
        // returned; afterwards playback for that user starts or stops at once and true is
        // returned.
        if (!mAudioVoeInitEvent.isAudioConfigInit())
        {
            mAudioVoeInitEvent.changeAudioPlayUser(nUserID, bEnabled);
            bRet = false;
        }
        else
        {
            if (bEnabled)
                mAudioEvent.playAudio(nUserID);
            else
                mAudioEvent.stopPlayAudio(nUserID);
        }

       return bRet;
    }

    public boolean TbConfSink_OnMyAudioReqRejectByHost(int nCode)
    {
        // Shows tip code 1 through the kit listener when one is set; the result is always false.
        if (audioModuleKitListener != null)
            audioModuleKitListener.ITBAudioModuleKitListener_ShowTip(1);

        return false;
    }

    /**
     * 播放与传入设备断开相关接口
     * @param bDeviceConnected 当前播放设备状态
     */
    public void IAudioEventInterface_PeripheralChange(boolean bDeviceConnected)
    {

        LOG.debug("IAudioEventInterface_PeripheralChange,SpeakerOn " + bDeviceConnected);
        // A connected device turns the speakerphone off and a disconnected one turns it on.
        if(bDeviceConnected)
            mAudioMgr.setSpeakerphoneOn(false);
        else
            mAudioMgr.setSpeakerphoneOn(true);

    }

    /**
     * 音频录制相关接口
     *
    */
    @Override
    public void IAudioEventInterface_AudioRecordEnabled(boolean enabled)
    {
        
        // Forwards the engine's record state to the kit listener when one is set.
        if (audioModuleKitListener != null)
        {
            audioModuleKitListener.ITBAudioModuleKitListener_onMyAudioEnabled(enabled);
        }
    }

    /**
     * 电话模块广播接收相关接口
     * @param context 广播context
     * @param intent 广播intent
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Every broadcast is ignored until the engine config has arrived.
        if (mAudioVoeInitEvent.isAudioConfigInit())
        {
            // An outgoing call marks the phone as busy in the conference manager.
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL"))
            {
                mtbConfMgr.ConfSetPhoneStatus(true);
            }
            else if (intent.getAction().equals("android.intent.action.PHONE_STATE"))
            {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int psState = tm.getCallState();
                // Idle clears the phone-busy flag, ringing sets it, and off-hook leaves the
                // conference.
                switch (psState)
                {
                    case TelephonyManager.CALL_STATE_IDLE:
                        mtbConfMgr.ConfSetPhoneStatus(false);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // Goes through the singleton's conference kit with leaveConf(false)
                        // instead of only setting the phone status.
                        RENMELIO.getInstance().getConfUIModuleKit().leaveConf(false);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        mtbConfMgr.ConfSetPhoneStatus(true);
                        break;
                    default:
                        break;
                }
            }
            else if (intent.getAction().equals("android.intent.action.ANSWER"))
            {
                LOG.debug("action:"+intent.getAction());
            }
            else
            {
                LOG.debug("action:"+intent.getAction());
            }
        }

    }

    /**
     * 音频版本更新相关接口
     * @param szAudioConfig 音频引擎配置
     */
    public void IAudioEngineConfigCallBack_AcquireAudioEngineConfig(String szAudioConfig)
    {
        // The flag is set before processWaitMessage so that OnMyAudioEnabled or the status
        // handler, if invoked while the wait list is processed, runs normally instead of deferring
        // again.
        LOG.debug("IAudioEngineConfigCallBack_AcquireAudioEngineConfig " + szAudioConfig.length());
        mszAudioConfig = szAudioConfig;
        mAudioVoeInitEvent.setAudioConfigInit(true);
        mAudioVoeInitEvent.processWaitMessage();
    }

    public String getAudioVersion()
    {
        return mAudioEvent.getAudioVersion();
    }

    //音频版本校验
    private void _initAudioConfig(String szSiteName)
    {
        // The checker is a local object; only the callback registered on it carries the result
        // back to this instance.
        AudioEngineConfig audioengineconfig;
        audioengineconfig = new AudioEngineConfig(mContext);
        audioengineconfig.setAudioEngineConfigCallBack(this);
        audioengineconfig.checkVersion(szSiteName);
    }

    public void IAudioGetVolumeInDBListener_GetVolumeInDB(int lnVolumeInDB)
    {
        // Scales the level by 10/90 in integer math, multiplying first: 45 gives 450/90 = 5, 89
        // gives 9 and 90 gives 10.
        mtbConfMgr.MediaSetAudioRecordLevel(lnVolumeInDB*10/90);
    }

    public void setAudioModuleKitImplListener(ITBAudioModuleKitImplListener implListener)
    {
        mAudioModuleKitImplListener = implListener;
    }

    /**
     * Callback fired at the end of every bindVoeService call, letting the owner know the engine
     * was bound.
     */
    public interface ITBAudioModuleKitImplListener
    {
        void ITBAudioModuleKitListener_isAudioConfigInitSuccess();
    }
}
