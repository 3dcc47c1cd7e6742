/*
 * Stand-in for the forum SDK's share counter.
 */
package com.mobcent.forum.android.service;

public interface ShareService {

    public String addShareNum(long boardId, long topicId);
}
