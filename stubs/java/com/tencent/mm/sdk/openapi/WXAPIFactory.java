package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat share service (not served): the app counts as installed, and a share
 * keeps the request it was given, for runs and tests to read.
 */
public class WXAPIFactory {

    private static SendMessageToWX.Req sLastReq;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String mRegisteredAppId;

            public boolean registerApp(String id) {
                mRegisteredAppId = id;
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                if (mRegisteredAppId == null) {
                    return false;
                }
                sLastReq = req;
                return true;
            }
        };
    }

    /** The last request sent to WeChat, or null. */
    public static SendMessageToWX.Req getLastReq() {
        return sLastReq;
    }
}
