package com.pelmevex.music.activity;

import android.app.Activity;

/**
 * A detail screen that BaseListFragmentAdapter opens; its content is not in this code.
 */
public class MusicDetail2Activity extends Activity {
}
