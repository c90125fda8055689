/*
 * Answer to one permission request; a denial names the permission refused.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnPermissionResultCallback {
    void onGranted();

    void onDenied(String permission);
}
