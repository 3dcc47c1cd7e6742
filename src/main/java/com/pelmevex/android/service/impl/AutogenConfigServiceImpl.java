/*
 * Downloads module.json and board.json from the server named by the mc_forum_server_url resource
 * and stores each raw body in the autogen_data preferences under its file name; the getters later
 * parse those stored bodies into models. Because writing and reading are separate, a getter sees
 * whatever the last successful fetch stored, possibly from an earlier run, and never uses the
 * network. fetch and kept are package-level so WeatherServiceImpl can reuse them for weather.json.
 * The opt accessors turn absent keys into 0, false or empty values instead of exceptions.
 */
package com.pelmevex.android.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.net.Uri;

import com.mobcent.forum.android.db.SharedPreferencesDB;
import com.mobcent.forum.android.util.MCLogUtil;
import com.mobcent.forum.android.util.MCResource;
import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.base.model.AutogenDisplayDetailModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.service.AutogenConfigService;

/**
 * Keeps the bodies of module.json and board.json in the app's preferences and parses them.
 */
public class AutogenConfigServiceImpl implements AutogenConfigService {

    private static final String TAG = "AutogenConfigServiceImpl";
    private static final String PREFS = "autogen_data";

    private Context context;

    public AutogenConfigServiceImpl(Context context) {
        this.context = context;
    }

    public void getModuleModelByNet() {
        fetch(context, "module.json");
    }

    public void getBoardModelByNet() {
        fetch(context, "board.json");
    }

    public AutogenBoardModel getBoardModel() {
        JSONObject json = kept(context, "board.json");
        if (json == null) {
            return null;
        }
        // Example: boards [{boardId 7, boardName News}] becomes {7=News}.
        Map<Long, String> boardMaps = new LinkedHashMap<Long, String>();
        JSONArray boards = json.optJSONArray("boards");
        // A body without a boards array still gives a model, with an empty map, so null means only
        // that nothing usable is stored.
        for (int i = 0; boards != null && i < boards.length(); i++) {
            JSONObject board = boards.optJSONObject(i);
            boardMaps.put(board.optLong("boardId"), board.optString("boardName"));
        }
        AutogenBoardModel boardModel = new AutogenBoardModel();
        boardModel.setBoardMaps(boardMaps);
        return boardModel;
    }

    public AutogenConfigModel getConfigModel() {
        JSONObject json = kept(context, "module.json");
        // A missing body and a body without config both give null; style is never set here and
        // stays 0.
        JSONObject config = json == null ? null : json.optJSONObject("config");
        if (config == null) {
            return null;
        }
        AutogenConfigModel configModel = new AutogenConfigModel();
        configModel.setWeather(config.optBoolean("weather"));
        configModel.setCustomWeather(config.optBoolean("customWeather"));
        return configModel;
    }

    public List<AutogenModuleModel> getModuleList() {
        JSONObject json = kept(context, "module.json");
        if (json == null) {
            return null;
        }
        List<AutogenModuleModel> moduleList = new ArrayList<AutogenModuleModel>();
        JSONArray modules = json.optJSONArray("modules");
        for (int i = 0; modules != null && i < modules.length(); i++) {
            JSONObject module = modules.optJSONObject(i);
            JSONObject display = module.optJSONObject("displayDetail");
            AutogenDisplayDetailModel displayDetail = new AutogenDisplayDetailModel();
            // A module without displayDetail gets one with detailDisplay 0; {moduleType 4,
            // displayDetail {detailDisplay 2}} gives type 4 and display 2.
            displayDetail.setDetailDisplay(display == null ? 0 : display.optInt("detailDisplay"));
            AutogenModuleModel moduleModel = new AutogenModuleModel();
            moduleModel.setModuleType(module.optInt("moduleType"));
            moduleModel.setDisplayDetail(displayDetail);
            moduleList.add(moduleModel);
        }
        return moduleList;
    }

    /**
     * GETs the file from the server for the stored forum key and keeps its body. A failed request
     * is logged and what was kept before stays.
     */
    static void fetch(Context context, String file) {
        // The file name is appended to the resource string with no separator added, and the
        // percent-encoded forum key is the only query parameter.
        String url = MCResource.getInstance(context).getString("mc_forum_server_url") + file
                + "?forumKey=" + Uri.encode(SharedPreferencesDB.getInstance(context).getForumKey());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream sends the GET and throws an IOException for a refused connection or
            // an error status, which skips the store.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; nothing is stored until the whole body has been
            // read.
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            // The body is stored as unparsed UTF-8 text, so malformed JSON is noticed only later,
            // by kept.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(file, body.toString("UTF-8")).commit();
        } catch (IOException e) {
            MCLogUtil.e(TAG, "GET " + url + " failed: " + e);
        } finally {
            // connection is still null when building the URL or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The kept body of the file, or null when none is kept or it is not JSON.
     */
    static JSONObject kept(Context context, String file) {
        String body = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(file, null);
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            // Stored text that is not a JSON object counts as no data: it is logged and null is
            // returned, never thrown.
            MCLogUtil.e(TAG, file + " is not JSON: " + e);
            return null;
        }
    }
}
