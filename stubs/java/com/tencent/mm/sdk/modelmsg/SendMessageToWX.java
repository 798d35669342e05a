package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat share service's SDK (not served): a request to send a message.
 */
public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
