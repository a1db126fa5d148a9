/* Stand-in for the push SDK (see README): keeps the app's access id and key in its preferences,
 * where XGPushManager.registerPush reads them. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void setAccessId(Context context, long accessId) {
        context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().putLong("accessId", accessId).commit();
    }

    public static void setAccessKey(Context context, String accessKey) {
        context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().putString("accessKey", accessKey).commit();
    }
}
