/*
 * Resolves the invite URL from the dynamic URL configuration, and falls back to a string resource
 * when neither configured URL is set.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;

public class ConfigUtils {

    private static final String TAG = "ConfigUtils";

    public static String EFUN_INVITE_URL_BIND_FBID = "efun_invite_url_bind_fbid";

    /**
     * Tries getCdnurl first and reads the efunFbPreferredUrl resource only when that gives null or
     * empty. If both are empty, the thrown exception is caught at once, so the caller gets that
     * empty or null value and never an exception.
     */
    public static String getConfigedInviteUrl(Context context) {
        String preferredUrl = "";
        try {
            preferredUrl = getCdnurl(context);
            if (!EfunStringUtil.isNotEmpty(preferredUrl)) {
                preferredUrl = EfunResourceUtil.findStringByName(context, "efunFbPreferredUrl");
                if (EfunStringUtil.isEmpty(preferredUrl)) {
                    throw new RuntimeException("claim reward url null");
                }
            }
        } catch (Exception e) {
        }
        return preferredUrl;
    }

    /**
     * Prefers the preferred URL over the spare one. Returns null when both are empty or when
     * reading the URL bean throws.
     */
    public static String getCdnurl(Context context) {
        try {
            UrlBean url = EfunDynamicUrl.getUrlBean(context);
            String preferredUrl = url.getEfunFbPreferredUrl();
            String sparedUrl = url.getEfunFbSpareUrl();
            EfunLogUtil.logI(TAG, "preferredUrl:" + preferredUrl + ",  sparedUrl:" + sparedUrl);
            if (!EfunStringUtil.isEmpty(preferredUrl)) {
                return preferredUrl;
            }
            if (!EfunStringUtil.isEmpty(sparedUrl)) {
                return sparedUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
