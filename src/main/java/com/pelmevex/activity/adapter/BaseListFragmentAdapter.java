/*
 * Opens the detail screen for a tapped list item. Subclass adapters call startDetailActivity,
 * which picks an activity from the module's type and, for most types, its detail display value. It
 * then passes the board id, item position and module model to that activity as extras; when no
 * activity matches, nothing is started.
 */
package com.pelmevex.activity.adapter;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.android.base.model.AutogenModuleModel;
import com.pelmevex.announce.activity.AnnounceDetailActivity;
import com.pelmevex.info.activity.InfoDetail1Activity;
import com.pelmevex.music.activity.MusicDetail1Activity;
import com.pelmevex.music.activity.MusicDetail2Activity;
import com.pelmevex.video.activity.VideoDetail1Activity;

public abstract class BaseListFragmentAdapter extends BaseAutogenAdapter {

    public BaseListFragmentAdapter(Context context) {
        super(context);
    }

    /**
     * Types 3, 4, 5 and 10 need a matching display value. For example, type 4 with display 2 opens
     * MusicDetail2Activity, but type 4 with display 3 leaves the intent null. Type 6 ignores the
     * display value, and any other type falls back to InfoDetail1Activity without checking it.
     */
    protected void startDetailActivity(AutogenModuleModel moduleModel,
            long boardId, int position) {
        Intent intent = null;
        switch (moduleModel.getModuleType()) {
            case 3:

                if (moduleModel.getDisplayDetail().getDetailDisplay() == 1) {
                    intent = new Intent(context, InfoDetail1Activity.class);
                }

                break;
            case 4:

                if (moduleModel.getDisplayDetail().getDetailDisplay() == 1) {
                    intent = new Intent(context, MusicDetail1Activity.class);
                } else if (moduleModel.getDisplayDetail().getDetailDisplay() == 2) {
                    intent = new Intent(context, MusicDetail2Activity.class);
                }

                break;
            case 5:

                if (moduleModel.getDisplayDetail().getDetailDisplay() == 1) {
                    intent = new Intent(context, VideoDetail1Activity.class);
                }

                break;

            case 6:

                intent = new Intent(context, AnnounceDetailActivity.class);

                break;

            case 10:

                if (moduleModel.getDisplayDetail().getDetailDisplay() == 1) {
                    intent = new Intent(context, InfoDetail1Activity.class);
                }

                break;
            default:
                intent = new Intent(context, InfoDetail1Activity.class);
                break;
        }
        // A null intent means no type and display pair matched, so the call does nothing.
        if (intent != null) {
            intent.putExtra("boardId", boardId);
            intent.putExtra("detailPosition", position);
            intent.putExtra("moduleModel", moduleModel);
            context.startActivity(intent);
        }
    }

}
