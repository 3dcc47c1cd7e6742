/*
 * Hands itself, with a null listener, to the shared AutogenInitializeHelper as soon as it is
 * created; nothing else happens here.
 */
package com.pelmevex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelmevex.activity.helper.AutogenInitializeHelper;

/**
 * The launcher: it sets the start-up load going.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutogenInitializeHelper.getInstance().init(this, null);
    }
}
