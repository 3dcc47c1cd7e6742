/*
 * Stand-in for the forum SDK's sign-in and permission service: a sign-in service is not rebuilt,
 * so it fetches nothing.
 */
package com.mobcent.forum.android.service.impl;

import android.content.Context;

import com.mobcent.forum.android.service.PermService;

public class PermServiceImpl implements PermService {

    public PermServiceImpl(Context context) {
    }

    public void getPerm() {
    }
}
