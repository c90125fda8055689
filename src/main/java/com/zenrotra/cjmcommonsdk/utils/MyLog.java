/*
 * Builds the logger lazily on first use under the class lock, so concurrent callers share one
 * instance; i logs at info level.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.util.Log;

/**
 * The common SDK's logger: MyLog.hsgLog().i(…) writes to android.util.Log under the tag "hsg".
 */
public class MyLog {
    private static MyLog hsgLog;
    private final String tag;

    private MyLog(String tag) {
        this.tag = tag;
    }

    public static synchronized MyLog hsgLog() {
        if (hsgLog == null) {
            hsgLog = new MyLog("hsg");
        }
        return hsgLog;
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }
}
