/*
 * serve writes the given files into a fresh temporary folder and starts StubServer on the port of
 * the app's mc_forum_server_url. await pumps the Robolectric main looper while the app's
 * background requests run.
 */
package com.pelmevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import android.net.Uri;
import android.os.Looper;

import com.pelmevex.server.StubServer;
import com.sun.net.httpserver.HttpServer;

/**
 * What the tests share: the stand-in server and a wait for the app's background work.
 */
public final class Support {

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Idling runs callbacks posted to the main looper, which Robolectric does not run by
        // itself; the sleep gives background threads time to finish.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Starts the stand-in server on the port of mc_forum_server_url with files: name, body, ... */
    public static HttpServer serve(String... files) throws IOException {
        File folder = Files.createTempDirectory("server").toFile();
        // Arguments come as name, body pairs, so their count must be even.
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(folder, files[i]).toPath(),
                    files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.mc_forum_server_url);
        return StubServer.start(Uri.parse(url).getPort(), folder);
    }
}
