/*
 * Stand-in for the forum SDK's sign-in and permission service.
 */
package com.mobcent.forum.android.service;

public interface PermService {

    public void getPerm();
}
