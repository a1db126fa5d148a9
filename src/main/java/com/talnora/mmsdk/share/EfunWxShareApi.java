/*
 * A singleton front for sharing a web page to WeChat. It maps the share type to a scene, resolves
 * the thumbnail drawable by name and passes the rest to EfunWechatShareHelper.
 */
package com.talnora.mmsdk.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.mmsdk.share.callback.EfunWechatListener;
import com.talnora.mmsdk.share.constant.EfunWxConstant;

public class EfunWxShareApi {

    /** WeChat's scenes: a chat with a friend, and the friend circle. */
    private static final int SCENE_SESSION = 0;
    private static final int SCENE_TIMELINE = 1;

    private static final EfunWxShareApi instance = new EfunWxShareApi();

    public static EfunWxShareApi getInstance() {
        return instance;
    }

    /**
     * Shares the page with the drawable named iconName as its thumbnail (thumb is not used: the
     * thumbnail is always the drawable), then tells the listener whether WeChat got it.
     */
    public void efunWxShareWebpage(Context context, String webpageUrl, String title, String description, Bitmap thumb,
                                   String iconName, EfunWxConstant.EfunWxShareType shareType, EfunWechatListener listener) {
        // Gives 0 when no drawable has that name, and the helper receives that 0 unchanged.
        int icon = EfunResourceUtil.findDrawableIdByName(context, iconName);
        // Only WxFriendCircle goes to the timeline; WxFriend and a null type both go to a chat.
        int scene = shareType == EfunWxConstant.EfunWxShareType.WxFriendCircle ? SCENE_TIMELINE : SCENE_SESSION;
        EfunWechatShareHelper.shareWebpage(context, webpageUrl, title, description, icon, scene);
        if (listener != null) {
            // The reported result is only whether a package named com.tencent.mm is installed,
            // checked after the share call; the helper's own outcome is not passed on.
            listener.onShareFinish(ApkUtil.isInstallApp(context, "com.tencent.mm"));
        }
    }
}
