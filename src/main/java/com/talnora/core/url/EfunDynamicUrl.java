/*
 * Reads both addresses fresh from storage on every call and wraps them in a new UrlBean; an
 * address that was never stored comes back empty.
 */
package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;

/**
 * The invite server's addresses as the platform last stored them, under these keys in "Efun.db".
 */
public class EfunDynamicUrl {

    /**
     * Writers of Efun.db use these same key names, as the invites example does when it stores the
     * spare address.
     */
    public static final String EFUN_FB_PREFERRED_URL = "efunFbPreferredUrl";
    public static final String EFUN_FB_SPARE_URL = "efunFbSpareUrl";

    public static UrlBean getUrlBean(Context context) {
        return new UrlBean(EfunDatabase.getSimpleString(context, "Efun.db", EFUN_FB_PREFERRED_URL),
                EfunDatabase.getSimpleString(context, "Efun.db", EFUN_FB_SPARE_URL));
    }
}
