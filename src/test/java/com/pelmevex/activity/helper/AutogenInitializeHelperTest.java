/*
 * Runs AutogenInitializeHelper.init against a local server, against data already stored in the
 * autogen_data preferences, and with no server at all, then checks what the application holds. The
 * listener copies its argument into a shared array that starts as the marker "not called", and
 * each wait ends once the listener has passed null.
 */
package com.pelmevex.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mobcent.forum.android.db.SharedPreferencesDB;
import com.pelmevex.Support;
import com.pelmevex.activity.application.AutogenApplication;
import com.pelmevex.activity.helper.AutogenInitializeHelper.AutogenInitializeListener;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class AutogenInitializeHelperTest {

    private static final String BOARDS = "{\"boards\":[{\"boardId\":7,\"boardName\":\"News\"}]}";

    /**
     * A one-element array lets the lambda write to it; the marker differs from the null the
     * listener is expected to deliver.
     */
    private final String[] result = { "not called" };
    private final AutogenInitializeListener listener = r -> result[0] = r;

    private void initAndWait(Context context, boolean isLocal) throws InterruptedException {
        AutogenInitializeHelper.getInstance().init(context, listener, isLocal);
        // A non-null argument to the listener would leave the wait to time out and fail the test.
        Support.await(() -> result[0] == null);
    }

    @Test
    public void initLoadsTheServersDataThenFinishesOnceLoaded() throws Exception {
        HttpServer server = Support.serve("board.json", BOARDS, "module.json",
                "{\"config\":{\"weather\":true,\"customWeather\":false},"
                        + "\"modules\":[{\"moduleType\":4,\"displayDetail\":{\"detailDisplay\":2}}]}",
                "weather.json",
                "{\"weather\":[{\"city\":\"Oslo\",\"weather\":\"Snow\",\"temperature\":\"-3\"}]}");
        AutogenApplication application = AutogenApplication.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            initAndWait(activity, false);
        } finally {
            server.stop(0);
        }
        assertEquals("{7=News}", application.getBoardModel().getBoardMaps().toString());
        // Module type 4 with detailDisplay 2 from module.json, read back through the application's
        // lazy module list.
        assertEquals(2, application.getModuleList().get(0).getDisplayDetail().getDetailDisplay());
        // style comes from init, since getConfigModel never sets it.
        assertEquals(1, application.getConfigModel().getStyle());
        assertEquals("Oslo", application.getAutogenDataCache().getWeatherList().get(0).getCity());
        SharedPreferences db = application.getSharedPreferences(SharedPreferencesDB.PREFS_NAME, 0);
        // With a default of true, this passes only if paid was written as false.
        assertFalse(db.getBoolean("paid", true));
        // Once loaded, the singleton keeps neither the activity nor the listener.
        Field context = AutogenInitializeHelper.class.getDeclaredField("context");
        Field held = AutogenInitializeHelper.class.getDeclaredField("autogenInitializeListener");
        context.setAccessible(true);
        held.setAccessible(true);
        // The fields are private, so they are read by reflection; after loading, the singleton
        // must no longer hold the activity or the listener.
        assertNotSame(activity, context.get(AutogenInitializeHelper.getInstance()));
        assertNull(held.get(AutogenInitializeHelper.getInstance()));

        // Boards held: an activity is finished and the listener is not called.
        result[0] = "not called";
        // The two-argument form, as LaunchActivity uses it.
        AutogenInitializeHelper.getInstance().init(activity, listener);
        assertTrue(activity.isFinishing());
        assertEquals("not called", result[0]);
        assertNotSame(activity, context.get(AutogenInitializeHelper.getInstance()));
        assertNull(held.get(AutogenInitializeHelper.getInstance()));
        // Any other context: the newest activity is removed and the listener gets null at once.
        Activity newest = Robolectric.buildActivity(Activity.class).setup().get();
        // newest was created after activity, so it is last in AutogenApplication's list and is the
        // one removeActivity finishes.
        AutogenInitializeHelper.getInstance().init(application, listener);
        assertTrue(newest.isFinishing());
        assertNull(result[0]);
    }

    @Test
    public void localInitReadsOnlyWhatWasKept() throws Exception {
        // Writes the bodies straight under the preference file and keys that
        // AutogenConfigServiceImpl uses.
        AutogenApplication.getInstance().getSharedPreferences("autogen_data", 0).edit()
                .putString("board.json", "{\"boards\":[{\"boardId\":1,\"boardName\":\"Kept\"}]}")
                .putString("module.json", "{\"config\":{\"weather\":false},\"modules\":[]}")
                .commit();
        // The server offers other boards, so reading {1=Kept} proves that the local init did not
        // fetch.
        HttpServer server = Support.serve("board.json", BOARDS);
        try {
            initAndWait(AutogenApplication.getInstance(), true);
        } finally {
            server.stop(0);
        }
        AutogenApplication application = AutogenApplication.getInstance();
        assertEquals("{1=Kept}", application.getBoardModel().getBoardMaps().toString());
        assertEquals(1, application.getConfigModel().getStyle());
        assertNull(application.getAutogenDataCache().getWeatherList());
    }

    @Test
    public void aServerThatIsDownStillCallsTheListener() throws Exception {
        // No server is started, so every fetch fails and is only logged, yet the listener must
        // still get null.
        initAndWait(AutogenApplication.getInstance(), false);
        assertNull(AutogenApplication.getInstance().getBoardModel());
        // A config model is expected even though nothing was stored and getConfigModel would
        // return null.
        assertEquals(0, AutogenApplication.getInstance().getConfigModel().getStyle());
    }
}
