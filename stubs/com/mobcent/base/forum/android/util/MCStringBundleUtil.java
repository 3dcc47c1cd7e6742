/*
 * Stand-in for the forum SDK's MCStringBundleUtil: a string resource filled with its arguments.
 */
package com.mobcent.base.forum.android.util;

import android.content.Context;

public class MCStringBundleUtil {

    public static String resolveString(int id, String[] args, Context context) {
        return context.getString(id, (Object[]) args);
    }
}
