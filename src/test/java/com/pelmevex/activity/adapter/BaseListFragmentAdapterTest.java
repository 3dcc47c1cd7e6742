/*
 * Checks BaseListFragmentAdapter.startDetailActivity, which opens a detail screen chosen from a
 * module's type and detail display style. A minimal subclass supplies the abstract adapter methods
 * so the base can be built with an activity. Each table row runs through the same adapter and
 * activity, and the test reads back the started intent, its extras, and that the screen starts
 * without finishing.
 */
package com.pelmevex.activity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.android.base.model.AutogenDisplayDetailModel;
import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.announce.activity.AnnounceDetailActivity;
import com.pelmevex.info.activity.InfoDetail1Activity;
import com.pelmevex.music.activity.MusicDetail1Activity;
import com.pelmevex.music.activity.MusicDetail2Activity;
import com.pelmevex.video.activity.VideoDetail1Activity;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentAdapterTest {

    /** Stands for the list screens' adapters, which are not in this code. */
    static class ListAdapter extends BaseListFragmentAdapter {

        ListAdapter(Context context) {
            super(context);
        }

        /**
         * The list is empty because only the inherited startDetailActivity is under test.
         */
        public int getCount() {
            return 0;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

    @Test
    public void startDetailActivityOpensTheScreenOfTypeAndStyle() {
        // Each row is module type, detailDisplay and expected screen, and null means no screen may
        // start. For example, type 4 opens MusicDetail1Activity for style 1 and
        // MusicDetail2Activity for style 2 but nothing for 3, type 6 opens AnnounceDetailActivity
        // for any style, and unlisted type 99 falls back to InfoDetail1Activity.
        Object[][] cases = { { 3, 1, InfoDetail1Activity.class }, { 3, 2, null },
                { 4, 1, MusicDetail1Activity.class }, { 4, 2, MusicDetail2Activity.class },
                { 4, 3, null }, { 5, 1, VideoDetail1Activity.class }, { 5, 2, null },
                { 6, 9, AnnounceDetailActivity.class }, { 10, 1, InfoDetail1Activity.class },
                { 10, 2, null }, { 99, 9, InfoDetail1Activity.class } };
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ListAdapter adapter = new ListAdapter(list);
        for (Object[] c : cases) {
            AutogenDisplayDetailModel display = new AutogenDisplayDetailModel();
            display.setDetailDisplay((Integer) c[1]);
            AutogenModuleModel module = new AutogenModuleModel();
            module.setModuleType((Integer) c[0]);
            module.setDisplayDetail(display);
            adapter.startDetailActivity(module, 7L, 2);
            // getNextStartedActivity consumes the intent, so each row sees only its own start, and
            // a null row proves that nothing was started.
            Intent started = shadowOf(list).getNextStartedActivity();
            if (c[2] == null) {
                assertNull(started);
                continue;
            }
            assertEquals(((Class<?>) c[2]).getName(), started.getComponent().getClassName());
            // 7 and 2 are the arguments passed to startDetailActivity; a missing extra would read
            // back as the default 0.
            assertEquals(7L, started.getLongExtra("boardId", 0));
            assertEquals(2, started.getIntExtra("detailPosition", 0));
            assertEquals(module.getModuleType(),
                    ((AutogenModuleModel) started.getSerializableExtra("moduleModel")).getModuleType());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) c[2];
            // Building the screen from the started intent confirms it is a real activity that does
            // not finish itself on start.
            assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
        }
    }
}
