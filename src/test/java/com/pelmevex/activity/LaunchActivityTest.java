/*
 * Launches LaunchActivity against a local server that offers board.json and module.json, and
 * checks that the boards reach the application's model.
 */
package com.pelmevex.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.mobcent.forum.android.db.SharedPreferencesDB;
import com.pelmevex.Support;
import com.pelmevex.activity.application.AutogenApplication;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void launchLoadsTheAppFromTheServer() throws Exception {
        HttpServer server = Support.serve("board.json",
                "{\"boards\":[{\"boardId\":7,\"boardName\":\"News\"}]}", "module.json",
                "{\"config\":{},\"modules\":[]}");
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            AutogenApplication application = AutogenApplication.getInstance();
            // Waits for the paid key that SharedPreferencesDB.setPayState writes, which this test
            // takes as the sign the load has finished; the board assertion relies on boards being
            // saved by then.
            Support.await(() -> application.getSharedPreferences(SharedPreferencesDB.PREFS_NAME, 0)
                    .contains("paid"));
            assertEquals("{7=News}", application.getBoardModel().getBoardMaps().toString());
        } finally {
            // Stopping with a zero delay frees the port at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
