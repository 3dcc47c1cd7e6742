/*
 * Stand-in for the share SDK's MCShareLaunchShareHelper: each call opens the system share sheet
 * with the content followed by its links, and the image file when a path is given. The forum key
 * and the WeChat API object are not used.
 */
package com.mobcent.share.android.activity.helper;

import java.io.File;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class MCShareLaunchShareHelper {

    public static void shareAppContent(String forumKey, String content, String downloadUrl,
            String moreUrl, Context context) {
        share(context, content, null, downloadUrl, moreUrl);
    }

    public static void shareContent(String forumKey, String content, String url, String moreUrl,
            Context context) {
        share(context, content, null, url, moreUrl);
    }

    public static void shareContentWithImageUrl(String forumKey, String content, String picUrl,
            String downloadUrl, String moreUrl, Context context) {
        share(context, content, null, picUrl, downloadUrl, moreUrl);
    }

    public static void shareContentWithImageFileAndUrl(String forumKey, String content,
            String picPath, String picUrl, String downloadUrl, String moreUrl, Context context) {
        share(context, content, picPath, picUrl, downloadUrl, moreUrl);
    }

    public static void shareWay(boolean withImage, String forumKey, String content,
            String picPath, String picUrl, String downloadUrl, String moreUrl, Context context,
            IWXAPI api) {
        share(context, content, picPath, picUrl, downloadUrl, moreUrl);
    }

    private static void share(Context context, String content, String picPath, String... links) {
        StringBuilder text = new StringBuilder(content);
        for (String link : links) {
            if (link != null && link.length() > 0) {
                text.append(' ').append(link);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text.toString());
        if (picPath == null) {
            send.setType("text/plain");
        } else {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
        }
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
