package renmelio.core.video.module;

import com.tb.conf.api.struct.video.CapVideoConfigure;
import com.tb.conf.api.struct.video.VideoSrcConfigure;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The video configuration: several videos or one, whether the camera follows the device's
 * rotation, the camera source and capture sizes, and the self user's conference-operation bits
 * (1024: the host polls this user's video).
 */
public class VideoUIModuleConfig
{
    private boolean mbSupportMuiltVideos = true;
    private boolean mbIsMonitorOriention = false;
    private final VideoSrcConfigure mVideoSrcConfig = new VideoSrcConfigure();
    private final CapVideoConfigure mCapVideoConfig = new CapVideoConfigure();
    private long mlSelfConfOperation = 0;

    public boolean isSupportMuiltVideos()
    {
        return mbSupportMuiltVideos;
    }

    public boolean isMonitorOriention()
    {
        return mbIsMonitorOriention;
    }

    public VideoSrcConfigure getVideoSrcConfig()
    {
        return mVideoSrcConfig;
    }

    public CapVideoConfigure getCapVideoConfig()
    {
        return mCapVideoConfig;
    }

    /**
     * Reads the keys supportMuiltVideos and bIsMonitorOriention; returns what it read.
     */
    public Map<String, Boolean> parsonJsonVideoConfigData(String json) throws JSONException
    {
        Map<String, Boolean> values = new HashMap<String, Boolean>();
        JSONObject obj = new JSONObject(json);
        for (Iterator<String> it = obj.keys(); it.hasNext(); )
        {
            String key = it.next();
            if (key.equals("supportMuiltVideos"))
            {
                mbSupportMuiltVideos = obj.getBoolean(key);
                values.put(key, mbSupportMuiltVideos);
            }
            else if (key.equals("bIsMonitorOriention"))
            {
                mbIsMonitorOriention = obj.getBoolean(key);
                values.put(key, mbIsMonitorOriention);
            }
        }
        return values;
    }

    /** Clears the bits of removeOperation, then sets those of addOperation. */
    public void modifySelfConfOperation(long removeOperation, long addOperation)
    {
        mlSelfConfOperation = (mlSelfConfOperation & ~removeOperation) | addOperation;
    }
}
