/*
 * Stand-in for the forum SDK's SharedPreferencesDB: the settings that this code reads and the pay
 * state it writes, kept in one SharedPreferences file. Unset values are empty or 0.
 */
package com.mobcent.forum.android.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobcent.forum.android.model.PayStateModel;

public class SharedPreferencesDB {

    public static final String PREFS_NAME = "mc_forum";

    private SharedPreferences prefs;

    private SharedPreferencesDB(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    public String getForumKey() {
        return prefs.getString("forumKey", "");
    }

    public int getChannelId() {
        return prefs.getInt("channelId", 0);
    }

    public long getUserId() {
        return prefs.getLong("userId", 0);
    }

    public String getWeiXinAppKey() {
        return prefs.getString("weiXinAppKey", "");
    }

    public void setPayState(PayStateModel payStateModel) {
        prefs.edit().putBoolean("paid", payStateModel.isPaid()).commit();
    }
}
