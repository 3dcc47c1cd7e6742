/*
 * Stand-in for the forum SDK's payment check: it is not rebuilt and always answers unpaid.
 */
package com.mobcent.forum.android.service.impl;

import android.content.Context;

import com.mobcent.forum.android.model.PayStateModel;
import com.mobcent.forum.android.service.PayStateService;

public class PayStateServiceImpl implements PayStateService {

    public PayStateServiceImpl(Context context) {
    }

    public PayStateModel controll(String forumKey) {
        return new PayStateModel();
    }
}
