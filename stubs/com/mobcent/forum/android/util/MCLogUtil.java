/*
 * Stand-in for the forum SDK's MCLogUtil: writes to Android's log.
 */
package com.mobcent.forum.android.util;

import android.util.Log;

public class MCLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
