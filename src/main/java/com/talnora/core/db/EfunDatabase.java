/*
 * Both methods open the named preferences file privately on every call. saveSimpleInfo writes
 * synchronously with commit, so a read made right after it sees the new value.
 */
package com.talnora.core.db;

import android.content.Context;

/**
 * Simple key-value storage: each file is a SharedPreferences of that name, so values outlive a
 * restart of the app.
 */
public class EfunDatabase {

    public static void saveSimpleInfo(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getSimpleString(Context context, String file, String key) {
        // A key that was never saved reads as an empty string, not null.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }
}
