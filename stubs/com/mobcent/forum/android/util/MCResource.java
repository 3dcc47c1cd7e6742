/*
 * Stand-in for the forum SDK's MCResource: looks up the app's string resources by name.
 */
package com.mobcent.forum.android.util;

import android.content.Context;

public class MCResource {

    private Context context;

    private MCResource(Context context) {
        this.context = context;
    }

    public static MCResource getInstance(Context context) {
        return new MCResource(context);
    }

    public int getStringId(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public String getString(String name) {
        return context.getResources().getString(getStringId(name));
    }
}
