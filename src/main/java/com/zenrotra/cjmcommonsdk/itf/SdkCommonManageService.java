/*
 * Lifecycle callbacks a host activity passes to each channel manager. Unlike the onStart and
 * onStop forwards on CJMCommonSDKPlatform, every method here takes the activity.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;
import android.content.Intent;

/**
 * The host activity's lifecycle, which every channel manager receives.
 */
public interface SdkCommonManageService {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * The activity comes first, followed by the arguments of Activity.onActivityResult unchanged.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
