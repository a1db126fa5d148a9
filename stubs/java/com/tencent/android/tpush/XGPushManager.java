/* Stand-in for the push SDK (see README): no push service is reached. Registration fails until
 * XGPushConfig holds an access id and key; then it hands out one token per app install, kept in the
 * app's preferences, and calls onSuccess with it. */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        if (prefs.getLong("accessId", 0) <= 0 || prefs.getString("accessKey", "").isEmpty()) {
            callback.onFail(null, -1, "access id or access key not set");
            return;
        }
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        callback.onSuccess(token, 0);
    }
}
