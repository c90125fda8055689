/*
 * Implements AdSdkService by delegating every call to a GifAdManager that each instance creates
 * and owns. Separate instances therefore keep separate managers. The manager sees lifecycle,
 * permission and activity-result events only if the host forwards them here. init hands over the
 * callback that receives the results.
 */
package com.zenrotra.cjmgamesdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.callback.AdSdkService;
import com.zenrotra.cjmgamesdk.entity.AdParams;

/**
 * Hands every call of the GIF ad SDK to its GifAdManager.
 */
public class AdSdkServiceImpl implements AdSdkService {
    /**
     * Created together with this object, before init runs, and used by every method below.
     */
    private final GifAdManager gifAdManager = new GifAdManager();

    @Override
    public void init(Activity activity, AdCJMResultCallback callback) {
        gifAdManager.init(activity, callback);
    }

    @Override
    public void onCreate(Activity activity) {
        gifAdManager.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        gifAdManager.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        gifAdManager.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        gifAdManager.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        gifAdManager.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        gifAdManager.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        gifAdManager.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        gifAdManager.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity argument is dropped; the manager receives only the request code, result
        // code and data.
        gifAdManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code, permissions and grant results are passed on, which is how a
        // pending permission answer reaches the manager.
        gifAdManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showGifAd(AdParams adParams) {
        gifAdManager.showGifAd(adParams);
    }

    @Override
    public void dismissAd() {
        // Dismissing maps to hiding the GIF view.
        gifAdManager.hideGifView();
    }

    @Override
    public int getFloatWidth(Activity activity, float scale) {
        // Returns the manager's value for this activity and scale unchanged.
        return gifAdManager.getFloatWidth(activity, scale);
    }

    @Override
    public int getFloatHeight(Activity activity, float scale) {
        return gifAdManager.getFloatHeight(activity, scale);
    }
}
