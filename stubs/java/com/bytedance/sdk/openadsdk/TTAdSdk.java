// Stand-in (stubs/) for the CSJ ad SDK, which no public registry serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the CSJ ad SDK's entry point (the real SDK is not served by a public registry).
 * Sets up nothing: it logs the app it is given and hands out a TTAdManager.
 */
public class TTAdSdk {
    static final String TAG = "TTAdSdk";

    public static TTAdManager init(Context context, String appId, String appName) {
        Log.i(TAG, "init appId=" + appId + " appName=" + appName);
        return new TTAdManager();
    }
}
