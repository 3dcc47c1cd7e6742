package com.pelmevex.announce.activity;

import android.app.Activity;

/**
 * A detail screen that BaseListFragmentAdapter opens; its content is not in this code.
 */
public class AnnounceDetailActivity extends Activity {
}
