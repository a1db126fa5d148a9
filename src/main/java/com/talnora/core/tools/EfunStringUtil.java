/*
 * Null-safe blank checks: text of only whitespace, such as "  ", counts as empty.
 */
package com.talnora.core.tools;

public class EfunStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
