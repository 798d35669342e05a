/*
 * Wraps one TbVoeMgr audio engine and relays its state to a single IAudioEventInterface.
 * bindVoeService passes the site configuration to Bind, startRecordAudio records on the given port
 * and reports whether recording began, and playAudio and stopPlayAudio toggle playback per user
 * id. Headset state is reported once by initHeadset and then by an ACTION_HEADSET_PLUG receiver.
 * Each event is dropped while the interface is null, and both unInitModule and destroyRes clear
 * it.
 */
package renmelio.core.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.tb.conf.api.TBConfMgr;

import tb.audio.api.export.TbVoeMgr;

/**
 * Drives the audio engine: binding it to the site's configuration, recording on the port the
 * conference gives, playing each speaking user, and the headset plug.
 */
public class AudioEvent
{
    public interface IAudioEventInterface
    {
        void IAudioEventInterface_PeripheralChange(boolean bDeviceConnected);

        void IAudioEventInterface_AudioRecordEnabled(boolean enabled);
    }

    private final TbVoeMgr mTbVoeMgr = new TbVoeMgr();
    private IAudioEventInterface mAudioEventInterface = null;
    private String mszLogPath = null;
    private BroadcastReceiver mHeadsetPlugReceiver = null;

    /**
     * The conference manager argument is not kept.
     */
    public AudioEvent(TBConfMgr tbConfMgr)
    {
    }

    public TbVoeMgr getTbVoeMgr()
    {
        return mTbVoeMgr;
    }

    public void setLogPath(String szLogPath)
    {
        mszLogPath = szLogPath;
    }

    public void setAudioEventInterface(IAudioEventInterface audioEventInterface)
    {
        mAudioEventInterface = audioEventInterface;
    }

    public boolean bindVoeService(Context context, String szAudioConfig)
    {
        return mTbVoeMgr.Bind(szAudioConfig);
    }

    public String getAudioVersion()
    {
        return mTbVoeMgr.GetVersion();
    }

    /** Reports whether a headset is plugged in now. */
    public void initHeadset(Context context)
    {
        // isWiredHeadsetOn gives the wired headset's state at this moment, which is reported as
        // the starting value.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioEventInterface != null)
        {
            mAudioEventInterface.IAudioEventInterface_PeripheralChange(audioManager.isWiredHeadsetOn());
        }
    }

    public void registerHeadsetPlugReceiver(Context context)
    {
        // A second registration is skipped, so one Context holds at most one receiver from this
        // object and a single unregister balances it.
        if (mHeadsetPlugReceiver != null)
        {
            return;
        }
        mHeadsetPlugReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Broadcasts without a state extra are ignored. State 1 is reported as connected,
                // and any other value as disconnected.
                if (mAudioEventInterface != null && intent.hasExtra("state"))
                {
                    mAudioEventInterface.IAudioEventInterface_PeripheralChange(intent.getIntExtra("state", 0) == 1);
                }
            }
        };
        // The receiver stays registered until unRegisterHeadsetPlugReceiver runs with the same
        // Context; destroyRes does this.
        context.registerReceiver(mHeadsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void unRegisterHeadsetPlugReceiver(Context context)
    {
        if (mHeadsetPlugReceiver != null)
        {
            context.unregisterReceiver(mHeadsetPlugReceiver);
            // Clearing the field lets registerHeadsetPlugReceiver register again later.
            mHeadsetPlugReceiver = null;
        }
    }

    public void startRecordAudio(int nRecordPort)
    {
        mTbVoeMgr.StartRecord(nRecordPort);
        if (mAudioEventInterface != null)
        {
            // IsRecording is asked after StartRecord, so the interface learns whether recording is
            // actually running, not just that it was requested.
            mAudioEventInterface.IAudioEventInterface_AudioRecordEnabled(mTbVoeMgr.IsRecording());
        }
    }

    public void playAudio(short nUserID)
    {
        mTbVoeMgr.StartPlay(nUserID);
    }

    public void stopPlayAudio(short nUserID)
    {
        mTbVoeMgr.StopPlay(nUserID);
    }

    public void unInitModule(Context context)
    {
        // Stops recording and detaches the interface but leaves the headset receiver registered;
        // destroyRes removes the receiver.
        mTbVoeMgr.StopRecord(true);
        mAudioEventInterface = null;
    }

    public void destroyRes(Context context)
    {
        unRegisterHeadsetPlugReceiver(context);
        mAudioEventInterface = null;
    }
}
