/* Stand-in for the WeChat SDK (see README): sendReq hands the message to the WeChat app
 * (package com.tencent.mm) as a broadcast Intent carrying its fields as extras. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                // Always true here; the WeChat SDK's registerApp returns false when WeChat is not
                // installed.
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                Intent intent = new Intent("com.tencent.mm.action.SEND_MESSAGE").setPackage("com.tencent.mm")
                        .putExtra("appId", registeredAppId)
                        .putExtra("transaction", req.transaction)
                        .putExtra("scene", req.scene)
                        .putExtra("title", req.message.title)
                        .putExtra("description", req.message.description)
                        .putExtra("webpageUrl", req.message.mediaObject.webpageUrl)
                        .putExtra("thumbData", req.message.thumbData);
                context.sendBroadcast(intent);
                // Always true, without the argument check the SDK's sendReq makes first.
                return true;
            }
        };
    }
}
