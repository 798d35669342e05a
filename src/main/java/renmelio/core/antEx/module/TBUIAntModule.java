/*
 * Process-wide holder for annotation settings. One eagerly created instance owns a single
 * AntConfig, whose temporary directory path stays empty until initAntLocalTempDir runs with a
 * Context.
 */
package renmelio.core.antEx.module;

import android.content.Context;

import java.io.File;

/**
 * The annotation's settings: where page bitmaps are kept.
 */
public class TBUIAntModule
{
    private static final TBUIAntModule sInstance = new TBUIAntModule();

    private final AntConfig mAntConfig = new AntConfig();

    public static TBUIAntModule getSingleInstance()
    {
        return sInstance;
    }

    public AntConfig getAntConfig()
    {
        return mAntConfig;
    }

    public static class AntConfig
    {
        private String mszAntLocalTempDirPath = "";

        public String getAntLocalTempDirPath()
        {
            return mszAntLocalTempDirPath;
        }

        /** The page bitmaps go to the app's cache. */
        public void initAntLocalTempDir(Context context)
        {
            File dir = new File(context.getCacheDir(), "ant");
            // The path is stored whether or not mkdirs created anything, so a directory that
            // already exists is reused.
            dir.mkdirs();
            mszAntLocalTempDirPath = dir.getAbsolutePath();
        }
    }
}
