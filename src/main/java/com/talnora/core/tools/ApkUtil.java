/*
 * Tells whether a package is installed by asking the package manager for its info; the not-found
 * exception means the package is absent.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtil {

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Flags of 0: only existence matters, so no extra details are loaded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
