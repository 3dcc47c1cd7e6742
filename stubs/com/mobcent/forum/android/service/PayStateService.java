/*
 * Stand-in for the forum SDK's payment check.
 */
package com.mobcent.forum.android.service;

import com.mobcent.forum.android.model.PayStateModel;

public interface PayStateService {

    public PayStateModel controll(String forumKey);
}
