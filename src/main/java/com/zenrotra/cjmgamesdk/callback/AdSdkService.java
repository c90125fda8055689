/*
 * Contract between a host activity and the GIF ad SDK. It covers init with a result callback,
 * forwards of the activity's lifecycle, permission and result events, and showing, dismissing and
 * sizing the floating ad.
 */
package com.zenrotra.cjmgamesdk.callback;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmgamesdk.entity.AdParams;

/**
 * What a host activity calls on the GIF ad SDK: init, its own lifecycle, and the ad itself.
 */
public interface AdSdkService {
    void init(Activity activity, AdCJMResultCallback callback);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void showGifAd(AdParams adParams);

    void dismissAd();

    /**
     * Both sizes are returned as ints for the given activity and scale, not sent through the
     * callback.
     */
    int getFloatWidth(Activity activity, float scale);

    int getFloatHeight(Activity activity, float scale);
}
