/*
 * Builds a small JSON configuration for a site and delivers it asynchronously to the registered
 * callback on the main thread. The configuration holds the site name, a 16000 Hz sample rate and
 * one channel. checkVersion only posts the delivery, so a callback set after checkVersion, but
 * before the main looper runs the post, still receives the string.
 */
package renmelio.core.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audio engine's configuration for a site. It is handed to the callback on the main looper,
 * after the caller has set itself up.
 */
public class AudioEngineConfig
{
    public interface IAudioEngineConfigCallBack
    {
        void IAudioEngineConfigCallBack_AcquireAudioEngineConfig(String szAudioConfig);
    }

    private IAudioEngineConfigCallBack mCallBack = null;

    /**
     * The Context is accepted but not kept.
     */
    public AudioEngineConfig(Context context)
    {
    }

    public void setAudioEngineConfigCallBack(IAudioEngineConfigCallBack callBack)
    {
        mCallBack = callBack;
    }

    public void checkVersion(String szSiteName)
    {
        final String szConfig;
        try
        {
            szConfig = new JSONObject().put("site", szSiteName).put("sampleRate", 16000).put("channels", 1).toString();
        }
        catch (JSONException e)
        {
            // JSONObject.put throws only for a null key or a non-finite number, and neither can
            // occur with these literal keys and values.
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                // The field is read when the post runs, so the callback set at that moment is
                // used; when it is null the configuration is dropped.
                if (mCallBack != null)
                {
                    mCallBack.IAudioEngineConfigCallBack_AcquireAudioEngineConfig(szConfig);
                }
            }
        });
    }
}
