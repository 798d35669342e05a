package renmelio.core.video.bitrateadjust;

import com.tb.conf.api.TBConfMgr;

import renmelio.core.video.module.VideoUIModuleConfig;
import renmelio.sdk.listener.ITBUIVideoModuleListener;

/**
 * The network check: while it runs the engine measures the bitrates and reports them to the
 * video kit. When the engine cannot check the network, the video delegate is warned of a poor
 * network (message 1).
 */
public class VideoBitrateCheckModule
{
    private TBConfMgr mTbConfMgr;
    private VideoUIModuleConfig mVideoUIModuleConfig = null;
    private ITBUIVideoModuleListener mTBUIVideoDelegate = null;

    public VideoBitrateCheckModule(TBConfMgr tbConfMgr)
    {
        mTbConfMgr = tbConfMgr;
    }

    public void setVideoUIModuleConfig(VideoUIModuleConfig config)
    {
        mVideoUIModuleConfig = config;
    }

    public void setTBUIVideoDelegate(ITBUIVideoModuleListener delegate)
    {
        mTBUIVideoDelegate = delegate;
    }

    public void startNetCheck()
    {
        if (!mTbConfMgr.MediaStartNetCheck(mVideoUIModuleConfig.isSupportMuiltVideos()) && mTBUIVideoDelegate != null)
        {
            mTBUIVideoDelegate.TBUIVideoDelegate_ShowMessage(1, null);
        }
    }

    public void stopNetCheck()
    {
        if (mTbConfMgr != null)
        {
            mTbConfMgr.MediaStopNetCheck();
        }
    }

    public void destroyModule()
    {
        stopNetCheck();
        mTbConfMgr = null;
        mTBUIVideoDelegate = null;
    }
}
