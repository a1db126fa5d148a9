/*
 * Shares a web page to WeChat, either directly through the WeChat SDK or by delegating to
 * EfunWxShareApi with the WxFriend or WxFriendCircle share type. The direct path checks that
 * WeChat is installed, reads the app id from resources, and lazily creates one SDK API object kept
 * in a static field for all later calls.
 */
package com.talnora.mmsdk.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.mmsdk.share.callback.EfunWechatListener;
import com.talnora.mmsdk.share.constant.EfunWxConstant;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class EfunWechatShareHelper {

    private static String WXpackageName = "com.tencent.mm";
    /**
     * Created and registered once with the app id of the first call, and later calls reuse it.
     */
    private static IWXAPI api;
    private static String TAG = "efun WechatShare";

    public static void shareWebpage(Context context, String webpageUrl, String title, String description, int icon, int scene) {
        if (!ApkUtil.isInstallApp(context, WXpackageName)) {
            Log.e(TAG, WXpackageName + " not installed");
            return;
        }
        final String appid = EfunResourceUtil.findStringByName(context, "efunWechatAppid");
        // A missing app id is only logged; the method goes on and still creates the API with it if
        // none exists yet.
        if (TextUtils.isEmpty(appid)) {
            Log.e(TAG, "efunWechatAppid not find in resource");
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appid);
            api.registerApp(appid);
            Log.i(TAG, "register Appid");
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // An icon id of 0 means none was given, so the named drawable is tried next. If that
        // lookup also returns 0, the message is sent without a thumbnail.
        int resId = icon;
        if (resId == 0) {
            Log.i(TAG, "icon id = 0 ,find efn_wechat_social_icon in resource");
            resId = EfunResourceUtil.findDrawableIdByName(context, "efn_wechat_social_icon");
        }
        if (resId == 0) {
            Log.i(TAG, "icon is null");
            msg.thumbData = null;
        } else {
            Log.i(TAG, "icon is not null");
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), resId);
            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes each request's transaction id differ from earlier ones, so
        // the SDK's response can be matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // scene is passed through unchanged, so the caller picks the share target with one of the
        // SDK's scene values.
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Delegates to the shared EfunWxShareApi instance with the same named icon that shareWebpage
     * falls back to.
     */
    public static void shareWebpage2Session(Context context, String webpageUrl, String title, String description, EfunWechatListener efunWechatListener) {
        EfunWxShareApi.getInstance().efunWxShareWebpage(context, webpageUrl, title, description, null, "efn_wechat_social_icon", EfunWxConstant.EfunWxShareType.WxFriend, efunWechatListener);
    }

    public static void shareWebpage2Timeline(Context context, String webpageUrl, String title, String description, EfunWechatListener efunWechatListener) {
        EfunWxShareApi.getInstance().efunWxShareWebpage(context, webpageUrl, title, description, null, "efn_wechat_social_icon", EfunWxConstant.EfunWxShareType.WxFriendCircle, efunWechatListener);
    }


}
