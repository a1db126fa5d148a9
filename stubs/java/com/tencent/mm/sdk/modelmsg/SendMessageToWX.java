/* Stand-in for the WeChat SDK (see README): a request to share a message. */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /**
         * The SDK's scene constants are absent here.
         */
        public int scene;
    }
}
