// Stand-in (stubs/) for Umeng analytics; Maven Central serves only its asms.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK set-up (Maven Central serves only Umeng's asms): logs it.
 */
public class UMConfigure {
    static final String TAG = "Umeng";

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    /**
     * pushSecret is ignored in this stub, unlike Umeng, which uses it for its push service.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + context.getPackageName() + " deviceType=" + deviceType);
    }
}
