package com.pelmevex.video.activity;

import android.app.Activity;

/**
 * A detail screen that BaseListFragmentAdapter opens; its content is not in this code.
 */
public class VideoDetail1Activity extends Activity {
}
