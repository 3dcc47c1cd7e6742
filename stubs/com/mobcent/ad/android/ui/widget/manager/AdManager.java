/*
 * Stand-in for the ad SDK's AdManager: an ad service is not rebuilt, so it shows no ads.
 */
package com.mobcent.ad.android.ui.widget.manager;

import android.content.Context;

public class AdManager {

    private static final AdManager adManager = new AdManager();

    public static AdManager getInstance() {
        return adManager;
    }

    public void init(Context context, String forumKey, String channelId, long userId) {
    }
}
