package renmelio.core.video.module;

/**
 * Holds the video configuration that the video modules share.
 */
public class TBUIVideoModel
{
    private static final TBUIVideoModel sInstance = new TBUIVideoModel();

    private VideoUIModuleConfig mVideoUIModuleConfig = new VideoUIModuleConfig();

    public static TBUIVideoModel getInstance()
    {
        return sInstance;
    }

    public VideoUIModuleConfig getVideoUIModuleConfig()
    {
        return mVideoUIModuleConfig;
    }

    public void initModule()
    {
    }

    /** The next conference starts from the default configuration. */
    public void unInitModule()
    {
        mVideoUIModuleConfig = new VideoUIModuleConfig();
    }
}
