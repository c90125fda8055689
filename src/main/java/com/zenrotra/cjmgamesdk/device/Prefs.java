/*
 * Keeps the SDK's activation flag and device id in a private SharedPreferences file, looked up
 * afresh on every call.
 */
package com.zenrotra.cjmgamesdk.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK keeps between starts: whether it has been activated, and the generated device id.
 */
public class Prefs {
    private static final String NAME = "cjm_gamesdk";
    private static final String KEY_FIRST = "first";
    private static final String KEY_DEVICE_ID = "device_id";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until an activation has succeeded.
     */
    public static boolean isFirst(Context context) {
        // Defaults to true while nothing has been stored.
        return get(context).getBoolean(KEY_FIRST, true);
    }

    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so an
     * immediate isFirst already sees it.
     */
    public static void setFirst(Context context, boolean first) {
        get(context).edit().putBoolean(KEY_FIRST, first).apply();
    }

    public static String getDeviceId(Context context) {
        // Returns "" until a device id has been saved.
        return get(context).getString(KEY_DEVICE_ID, "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        get(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
