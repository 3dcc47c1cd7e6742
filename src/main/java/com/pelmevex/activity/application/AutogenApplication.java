/*
 * Keeps one process-wide instance, set in onCreate, that holds the board, config and module models
 * and a weather cache for the rest of the app. Callers set the board and config models through the
 * save methods, while getModuleList parses the module list lazily from what
 * AutogenConfigServiceImpl stored. Registering for lifecycle callbacks gives it a creation-ordered
 * list of live activities, which removeActivity uses to finish the most recently created one.
 */
package com.pelmevex.activity.application;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.android.service.impl.AutogenConfigServiceImpl;

/**
 * The application: it holds what the start-up load brings and the activities that are alive.
 */
public class AutogenApplication extends Application implements
        Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static AutogenApplication instance;

    /**
     * Kept in creation order; onActivityDestroyed drops each entry, so destroyed activities are
     * not held.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    private final AutogenDataCache autogenDataCache = new AutogenDataCache();
    private AutogenBoardModel boardModel;
    private AutogenConfigModel configModel;
    private List<AutogenModuleModel> moduleList;

    public static AutogenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Without this registration the list stays empty and removeActivity never finishes
        // anything.
        registerActivityLifecycleCallbacks(this);
    }

    public AutogenBoardModel getBoardModel() {
        return boardModel;
    }

    public void saveBoardModel(AutogenBoardModel boardModel) {
        this.boardModel = boardModel;
    }

    public AutogenConfigModel getConfigModel() {
        return configModel;
    }

    public void saveConfigModel(AutogenConfigModel configModel) {
        this.configModel = configModel;
    }

    /**
     * The module list, loaded from what the config service keeps when none is held yet.
     */
    public List<AutogenModuleModel> getModuleList() {
        if (moduleList == null) {
            // A null result, when nothing is stored yet, is kept as null, so the next call asks
            // the service again.
            moduleList = new AutogenConfigServiceImpl(this).getModuleList();
        }
        return moduleList;
    }

    public AutogenDataCache getAutogenDataCache() {
        return autogenDataCache;
    }

    /**
     * Finishes and forgets the newest activity that is alive; with none, nothing happens.
     */
    public void removeActivity() {
        if (!activities.isEmpty()) {
            // The activity leaves the list before finish runs, so the later onActivityDestroyed
            // finds nothing to remove.
            activities.remove(activities.size() - 1).finish();
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
