package com.pelmevex.info.activity;

import android.app.Activity;

/**
 * A detail screen that BaseListFragmentAdapter opens; its content is not in this code.
 */
public class InfoDetail1Activity extends Activity {
}
