/*
 * Runs the app's start-up data load through one shared instance that stores the application
 * context and a listener. If the application already holds a non-empty board map, init skips
 * loading and only finishes the caller or reports back. Otherwise a background task first sets up
 * the ad manager on the UI thread. It then fetches module, board, weather, pay and permission data
 * from the network, unless the run is local, and saves board and config models into the
 * application. Back on the UI thread it stores the pay state, registers any WeChat key and
 * notifies the listener once; each init call overwrites the shared context and listener fields.
 */
package com.pelmevex.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.service.AutogenConfigService;
import com.pelmevex.android.service.WeatherService;
import com.pelmevex.android.service.impl.AutogenConfigServiceImpl;
import com.pelmevex.android.service.impl.WeatherServiceImpl;
import com.mobcent.ad.android.ui.widget.manager.AdManager;
import com.mobcent.forum.android.db.SharedPreferencesDB;
import com.mobcent.forum.android.model.PayStateModel;
import com.mobcent.forum.android.service.PayStateService;
import com.mobcent.forum.android.service.PermService;
import com.mobcent.forum.android.service.impl.PayStateServiceImpl;
import com.mobcent.forum.android.service.impl.PermServiceImpl;
import com.mobcent.forum.android.util.MCLogUtil;
import com.mobcent.forum.android.util.MCResource;
import com.mobcent.forum.android.util.StringUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AutogenInitializeHelper {

    /**
     * Created eagerly when the class loads; every caller gets this one object and so shares its
     * fields.
     */
    private static final AutogenInitializeHelper mcAutogenInitializeHelper = new AutogenInitializeHelper();

    private Context context;
    private AutogenApplication application;
    private AutogenInitializeListener autogenInitializeListener;

    /**
     * Written in the background and read on the UI thread afterwards; a local run never assigns
     * it, so a value left by an earlier network run is saved again.
     */
    private PayStateModel payStateModel;

    private AutogenInitializeHelper() {

    }

    public static AutogenInitializeHelper getInstance() {

        return mcAutogenInitializeHelper;
    }

    /**
     * Defaults isLocal to false, so the task fetches from the network.
     */
    public void init(Context context, AutogenInitializeListener autogenInitializeListener) {

        init(context, autogenInitializeListener, false);
    }

    public void init(Context context, AutogenInitializeListener autogenInitializeListener,
            boolean isLocal) {

        // The singleton outlives any activity, so it keeps the application context alone.
        this.context = context.getApplicationContext();
        this.application = AutogenApplication.getInstance();
        this.autogenInitializeListener = autogenInitializeListener;
        AutogenBoardModel autogenBoardModel = application.getBoardModel();
        if (autogenBoardModel != null && autogenBoardModel.getBoardMaps() != null
                && !autogenBoardModel.getBoardMaps().isEmpty()) {

            // The field is cleared so no later task callback reaches this listener, while the
            // parameter is still used below. The cast uses the passed context, not the application
            // context: an Activity is finished without any callback, while any other context
            // removes an activity from the application and gets onPostExecute(null).
            this.autogenInitializeListener = null;
            try {
                ((Activity) context).finish();
            } catch (ClassCastException e) {
                application.removeActivity();
                if (autogenInitializeListener != null) {
                    autogenInitializeListener.onPostExecute(null);
                }
            }
        } else {
            // AsyncTask.execute must be called on the UI thread; onPreExecute then runs there
            // before loading starts.
            LoadDataAsyncTask loadDataAsyncTask = new LoadDataAsyncTask(isLocal);
            loadDataAsyncTask.execute();
        }
    }

    public interface AutogenInitializeListener {

        public void onPostExecute(String result);
    }

    private class LoadDataAsyncTask extends AsyncTask<Void, Void, String> {

        private boolean isLocal = false;

        private LoadDataAsyncTask(boolean isLocal) {

            this.isLocal = isLocal;
        }

        /**
         * Runs on the UI thread before doInBackground, so the ad manager gets the stored forum
         * key, channel id (as a string) and user id before any loading.
         */
        protected void onPreExecute() {

            super.onPreExecute();
            SharedPreferencesDB sharedDB = SharedPreferencesDB.getInstance(context);
            AdManager.getInstance().init(context, sharedDB.getForumKey(),
                    "" + sharedDB.getChannelId(), sharedDB.getUserId());

        }

        protected String doInBackground(Void... params) {

            AutogenConfigService configService = new AutogenConfigServiceImpl(context);

            // Modules are fetched before boards; in local mode only the getters below run, with no
            // fetch.
            if (!isLocal) {
                configService.getModuleModelByNet();

                configService.getBoardModelByNet();
            }

            //board
            application.saveBoardModel(configService.getBoardModel());

            //config
            AutogenConfigModel autogenConfigModel = configService.getConfigModel();
            if (autogenConfigModel != null) {
                // The style is parsed from a string resource with Integer.valueOf, so that
                // resource must hold an integer or a NumberFormatException is thrown on the
                // background thread.
                autogenConfigModel.setStyle(Integer.valueOf(MCResource
                        .getInstance(context).getString("mc_forum_navigation_style")));
            } else {
                // A missing config becomes a default model, so the weather check below never sees
                // null.
                autogenConfigModel = new AutogenConfigModel();
            }
            application.saveConfigModel(autogenConfigModel);
            application.getModuleList();

            // Weather is read from local storage whenever either flag is set; local mode skips
            // only the network refresh.
            if (autogenConfigModel.isWeather() || autogenConfigModel.isCustomWeather()) {
                //weather
                WeatherService weatherService = new WeatherServiceImpl(context);
                if (!isLocal) {
                    weatherService.getWeatherInfo();
                }
                application.getAutogenDataCache().setWeatherList(
                        weatherService.getWeatherInfoByLocal());
            }

            if (!isLocal) {
                //pay
                PayStateService payStateService = new PayStateServiceImpl(context);
                payStateModel = payStateService.controll(SharedPreferencesDB.getInstance(context)
                        .getForumKey());
                //perm
                PermService permService = new PermServiceImpl(context);
                permService.getPerm();

            }

            // The result is always null, so the listener always receives null.
            return null;
        }

        protected void onPostExecute(String result) {

            // Pay state is stored and the WeChat key registered before the listener runs, so the
            // listener can rely on both.
            if (payStateModel != null) {
                MCLogUtil.e("AutogenInitializeHelper", "setPayState");
                SharedPreferencesDB.getInstance(context).setPayState(payStateModel);
            }
            if (!StringUtil.isEmpty(SharedPreferencesDB.getInstance(context).getWeiXinAppKey())) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, SharedPreferencesDB.getInstance(
                        context).getWeiXinAppKey());
                api.registerApp(SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
            }

            // The listener is let go before it is called, so it may start another init.
            AutogenInitializeListener listener = autogenInitializeListener;
            autogenInitializeListener = null;
            if (listener != null) {
                listener.onPostExecute(result);
            }

        }

    }

}
