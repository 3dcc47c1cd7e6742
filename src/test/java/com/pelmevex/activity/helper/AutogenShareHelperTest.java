/*
 * Checks AutogenShareHelper by reading the chooser started from the activity and the SEND intent
 * inside it, with its text and optional image stream. shareContent runs over ten types in three
 * passes, the second adding a cached image file and the third a WeChat key, and its callback is
 * expected to report a share count.
 */
package com.pelmevex.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mobcent.forum.android.db.SharedPreferencesDB;
import com.mobcent.forum.android.util.AsyncTaskLoaderImage;
import com.pelmevex.R;
import com.pelmevex.Support;

@RunWith(RobolectricTestRunner.class)
public class AutogenShareHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String download = activity.getString(R.string.mc_share_download_url);

    /** The text of the share sheet that was opened, and its image path when it carries one. */
    private String[] shared() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        // The chooser wraps the SEND intent in EXTRA_INTENT; its EXTRA_STREAM image may be absent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        return new String[] { send.getStringExtra(Intent.EXTRA_TEXT),
                image == null ? null : image.getPath() };
    }

    @Test
    public void shareAppInfoSharesTheAppTextAndDownloadLink() {
        AutogenShareHelper.getInstance().shareAppInfo(activity);
        assertEquals(activity.getString(R.string.mc_forum_default_share_content) + " " + download,
                shared()[0]);
    }

    @Test
    public void shareContentBuildsTheTextOfEachTypeAndCountsTheShare() throws Exception {
        // 150 'c' characters, enough to force the 140-character cut.
        String content = new String(new char[150]).replace('\0', 'c');
        String source = "http://img/200x200/s.jpg";
        String picture = "http://img/200x200/p.jpg";
        // The image loader's cache path for the picture URL; creating it in pass 1 makes the
        // picture count as already downloaded.
        File cached = AsyncTaskLoaderImage.getCacheFile(activity, picture);
        String app = activity.getString(R.string.mc_forum_default_share_content);
        // Index is the type. Type 0 shares nothing, type 2 shares the app text, type 7 uses the
        // source URL, and long texts are cut before the links are appended. For example, type 1's
        // "T - " plus content is 154 characters, cut to 140, then a space and the download link
        // follow.
        String[] texts = { null, ("T - " + content).substring(0, 140) + " " + download,
                app + " " + download, ("T: " + content).substring(0, 140) + " " + picture + " " + download,
                content + " " + picture + " " + download, content + " " + picture + " " + download,
                content + "  " + picture + " " + download, content + " " + source + " " + download,
                ("T: " + content).substring(0, 140) + " " + picture + " " + download,
                ("Announcement T: " + content).substring(0, 140) + " " + picture + " " + download };
        // No WeChat key and no cached image, then a cached image, then a WeChat key.
        for (int pass = 0; pass < 3; pass++) {
            if (pass == 1) {
                cached.createNewFile();
            } else if (pass == 2) {
                activity.getSharedPreferences(SharedPreferencesDB.PREFS_NAME, 0).edit()
                        .putString("weiXinAppKey", "wx-key").commit();
            }
            for (int type = 0; type < texts.length; type++) {
                String[] count = { null };
                // Both URLs are expected to have {size} replaced by 200x200, as the expected texts
                // show.
                AutogenShareHelper.getInstance().shareContent(activity, 3, type, "T", content,
                        "http://img/{size}/s.jpg", "http://img/{size}/p.jpg", type,
                        result -> count[0] = result);
                String[] shared = shared();
                if (texts[type] == null) {
                    assertNull(shared);
                } else {
                    assertEquals("type " + type, texts[type], shared[0]);
                    // Only types 4, 5 and 7 attach the cached image, and only once the file
                    // exists.
                    boolean withImage = pass > 0 && (type == 4 || type == 5 || type == 7);
                    assertEquals(withImage ? cached.getPath() : null, shared[1]);
                }
                Support.await(() -> count[0] != null);
                // Every call in a pass is expected to report the same count, pass + 1.
                assertEquals(String.valueOf(pass + 1), count[0]);
            }
        }
    }
}
