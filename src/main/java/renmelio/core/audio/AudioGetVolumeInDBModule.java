/*
 * Polls the TbVoeMgr recording level every 200 ms on the main looper and passes each reading to
 * the listener. startVolumeCheck restarts the self-rescheduling runnable, and stopVolumeCheck
 * cancels it. destroyRes also drops the listener and the engine.
 */
package renmelio.core.audio;

import android.os.Handler;
import android.os.Looper;

import tb.audio.api.export.TbVoeMgr;

/**
 * Polls the recording level while the microphone is on and hands it to its listener.
 */
public class AudioGetVolumeInDBModule
{
    public interface IAudioGetVolumeInDBListener
    {
        void IAudioGetVolumeInDBListener_GetVolumeInDB(int lnVolumeInDB);
    }

    private static final long CHECK_INTERVAL_MS = 200;

    private TbVoeMgr mTbVoeMgr;
    private IAudioGetVolumeInDBListener mListener = null;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCheck = new Runnable()
    {
        @Override
        public void run()
        {
            if (mListener != null && mTbVoeMgr != null)
            {
                mListener.IAudioGetVolumeInDBListener_GetVolumeInDB(mTbVoeMgr.GetVolumeInDB());
            }
            // The runnable reschedules itself every time, so polling continues with no listener or
            // engine until removeCallbacks cancels it.
            mHandler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public AudioGetVolumeInDBModule(TbVoeMgr tbVoeMgr)
    {
        mTbVoeMgr = tbVoeMgr;
    }

    public void setAudioGetVolumeInDBListener(IAudioGetVolumeInDBListener listener)
    {
        mListener = listener;
    }

    public void startVolumeCheck()
    {
        // Removing first stops a repeated start from running two polling chains, which would give
        // two readings every 200 ms.
        mHandler.removeCallbacks(mCheck);
        mHandler.post(mCheck);
    }

    public void stopVolumeCheck()
    {
        mHandler.removeCallbacks(mCheck);
    }

    public void destroyRes()
    {
        stopVolumeCheck();
        mListener = null;
        mTbVoeMgr = null;
    }
}
