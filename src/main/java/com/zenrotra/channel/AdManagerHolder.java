/*
 * Initialises the TTAdSdk library once with the app id from the manifest and the app's name. It
 * keeps the returned TTAdManager in a static field for later callers.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * Sets up the CSJ ad SDK once, from the Application, and holds its TTAdManager for the activities.
 */
public class AdManagerHolder {
    /**
     * Null until init has run, and replaced by each later init.
     */
    private static TTAdManager adManager;

    /**
     * The app id is the manifest meta-data cjmcommon_csj_appid. CSJ app ids are digits, which the
     * manifest stores as a number, so it is read with getMetaDataInt.
     */
    public static void init(Context context) {
        // getMetaDataInt yields an int, which is turned back into its digits, e.g. 5001234 becomes
        // "5001234".
        String appId = String.valueOf(CommonUtils.getMetaDataInt(context, CommonUtils.CJMCOMMON__CSJ_APPID));
        MyLog.hsgLog().i("穿山甲 appId = " + appId);
        adManager = TTAdSdk.init(context, appId, CommonUtils.getAppName(context));
    }

    public static TTAdManager get() {
        return adManager;
    }
}
