/*
 * Thin wrappers over android.util.Log. The one-argument logD uses the fixed tag "efun"; the other
 * methods use the caller's tag.
 */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {

    private static final String TAG = "efun";

    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
