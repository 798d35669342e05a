package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ share service (not served): a share keeps the request it was given, for
 * runs and tests to read, and reports success to the listener.
 */
public class Tencent {

    private static Bundle sLastShare;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sLastShare = new Bundle(params);
        sLastShare.putString("appId", mAppId);
        listener.onComplete(null);
    }

    /** The last request shared to QQ, or null. */
    public static Bundle getLastShare() {
        return sLastShare;
    }
}
