/*
 * Stand-in for the forum SDK's StringUtil.
 */
package com.mobcent.forum.android.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
