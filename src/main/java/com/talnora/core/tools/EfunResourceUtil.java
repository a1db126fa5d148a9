/*
 * Both lookups use getIdentifier against the app's own package, so a name must match the resource
 * name exactly. getIdentifier returns 0 when nothing matches.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * Finds the app's resources by name, so callers need no R class. A missing string gives "" and a
 * missing drawable gives 0.
 */
public class EfunResourceUtil {

    public static String findStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // Checking for 0 first avoids the exception getString would throw for an unknown id.
        return id == 0 ? "" : context.getString(id);
    }

    public static int findDrawableIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
