/*
 * Stand-in for the WeChat SDK's factory: WeChat is not reached; its API object registers nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            // Always false, and registers nothing, unlike the WeChat SDK, which registers the app
            // ID with WeChat.
            public boolean registerApp(String appId) {
                return false;
            }
        };
    }
}
