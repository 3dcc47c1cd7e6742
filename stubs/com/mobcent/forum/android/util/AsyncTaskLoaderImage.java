/*
 * Stand-in for the forum SDK's image loader: sizes an image URL, and finds the file cached for a
 * URL, named by the hex hash code of the URL, in the app's cache folder. It downloads nothing.
 */
package com.mobcent.forum.android.util;

import java.io.File;

import android.content.Context;

public class AsyncTaskLoaderImage {

    private Context context;

    private AsyncTaskLoaderImage(Context context) {
        this.context = context;
    }

    public static AsyncTaskLoaderImage getInstance(Context context) {
        return new AsyncTaskLoaderImage(context);
    }

    /**
     * Puts the size in place of the mark {size} in the URL.
     */
    public static String formatUrl(String url, String size) {
        return url == null ? null : url.replace("{size}", size);
    }

    public static File getCacheFile(Context context, String url) {
        return new File(context.getCacheDir(), Integer.toHexString(url.hashCode()));
    }

    /**
     * The path of the image cached for the URL, or null when there is none.
     */
    public String getImagePath(String url) {
        File file = url == null ? null : getCacheFile(context, url);
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }
}
