/*
 * Application subclass that, at process start, stores itself as a static context, configures the
 * global image loader, and then starts the conference UI SDK. The SDK gets a command string that
 * TBConfManager builds from an app key and password. Other code reads the context through
 * getAppContext, so that context is only set once onCreate has run.
 */
package com.tb.education.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.joinconf.TBConfManager;

public class TBApplication extends Application {

    private static TBApplication mContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before initImageLoader, because getAppContext just returns this field and
        // would otherwise hand the loader null.
        mContext = this;
        initImageLoader(getAppContext());

        String node_appKey = "YOUR_APP_KEY";
        String node_appPwd = "YOUR_APP_SECRET";

        String szCmd = TBConfManager.toJsonForInitSDK(node_appKey, node_appPwd);
        // Initialize the conference SDK with the application context.
        TBConfUISDK.getInstance().initTBUISDK(getApplicationContext(), szCmd);
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static void initImageLoader(Context context) {
        // Priority works out to 5 - 2 = 3. Memory keeps one size per image, disk file names are
        // MD5 hashes of the key, and the newest requests are served first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
