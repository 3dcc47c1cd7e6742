/*
 * Stand-in for the forum SDK's share counter: counts the shares of each board and topic in
 * SharedPreferences.
 */
package com.mobcent.forum.android.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobcent.forum.android.service.ShareService;

public class ShareServiceImpl implements ShareService {

    private SharedPreferences prefs;

    public ShareServiceImpl(Context context) {
        prefs = context.getSharedPreferences("mc_share_num", Context.MODE_PRIVATE);
    }

    /**
     * Adds one to the count of the board's topic and returns the new count as text.
     */
    public String addShareNum(long boardId, long topicId) {
        String key = boardId + "_" + topicId;
        int count = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, count).commit();
        return String.valueOf(count);
    }
}
