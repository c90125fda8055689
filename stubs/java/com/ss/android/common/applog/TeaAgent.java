// Stand-in (stubs/) for CSJ AppLog, which no public registry serves.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for CSJ AppLog's agent: reports nothing anywhere, it logs (tag "TeaAgent") what it
 * is given.
 */
public class TeaAgent {
    private static final String TAG = "TeaAgent";

    public static void init(TeaConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
