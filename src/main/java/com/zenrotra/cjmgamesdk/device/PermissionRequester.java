/*
 * Keeps one pending permission request per instance. request answers at once when the permission
 * is already held. Otherwise it stores the permission, code and callback and asks the system, and
 * the forwarded result settles the request once.
 */
package com.zenrotra.cjmgamesdk.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrotra.cjmgamesdk.callback.OnPermissionResultCallback;

/**
 * Asks the activity for one run-time permission. A permission held already is granted at once;
 * otherwise the answer comes from the activity's onRequestPermissionsResult, which the host
 * forwards here.
 */
public class PermissionRequester {
    private final Activity activity;
    private String permission;
    private int requestCode;
    private OnPermissionResultCallback callback;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void request(String permission, int requestCode, OnPermissionResultCallback callback) {
        if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        // Only one request can be pending, so a later request replaces all three stored values.
        this.permission = permission;
        this.requestCode = requestCode;
        this.callback = callback;
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * An empty result means the request was cancelled, which counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or results arriving when nothing is pending, are
        // ignored.
        if (callback == null || requestCode != this.requestCode) {
            return;
        }
        OnPermissionResultCallback pending = callback;
        // Cleared before the callback runs, so a repeated result is ignored and a request made
        // from inside the callback keeps its new callback.
        callback = null;
        // Granted needs at least one result and every result granted, so {GRANTED, DENIED} gives
        // false and {} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            pending.onGranted();
        } else {
            pending.onDenied(permission);
        }
    }

    /**
     * The request opens no activity of its own, so no activity result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
