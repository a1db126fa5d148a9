/*
 * A stateless singleton: getInStance ignores its activity and always returns the same object.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.res.Configuration;

public class EfunScreenUtil {

    private static final EfunScreenUtil instance = new EfunScreenUtil();

    public static EfunScreenUtil getInStance(Activity activity) {
        return instance;
    }

    public boolean isPortrait(Activity activity) {
        // Anything not reported as landscape counts as portrait, including an undefined
        // orientation.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
