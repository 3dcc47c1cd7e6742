/*
 * Stand-in for the WeChat SDK's API object.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    public boolean registerApp(String appId);
}
