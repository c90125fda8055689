/*
 * Connects the common SDK's gif-ad service to CJMPlatform. onCreate registers the shared callback
 * field with the platform. showGifAd stores the caller's callback and asks the platform to show a
 * gif ad built from the given position, rotation, scale, alpha and colours. Platform results come
 * back through the callback field, which forwards them to the stored caller callback. Only
 * destroy, activity-result and permission-result lifecycle calls reach the platform; the other
 * hooks are empty.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCjmManageService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.entity.AdParams;

public class CJMManager implements SdkCjmManageService {
    /**
     * Holds only the most recent showGifAd caller. Each new call replaces it, so earlier callers
     * receive no further results.
     */
    private OnCjmResultCallback showGifCallback;

    /**
     * Registered with the platform in onCreate. It maps the platform's show-success and show-fail
     * events to the matching OnCjmResultCallback values and passes data through unchanged. Any
     * other event type falls through the switch and is dropped.
     */
    AdCJMResultCallback callback = new AdCJMResultCallback() {
        @Override
        public void onCallback(AdCJMResultCallback.CJMCallbackEnum type, String data) {
            switch (type) {
                case CJM_SHOWGIF_SUCCESS:
                    MyLog.hsgLog().i("gif广告显示成功");
                    showGifCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, data);
                    break;

                case CJM_SHOWGIF_FAIL:
                    MyLog.hsgLog().i("gif广告显示失败");
                    showGifCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, data);
                    break;
            }
        }
    };

    @Override
    public void showGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, OnCjmResultCallback callback) {
        // Stored before the request is made, so a result delivered during the request already
        // finds the callback in place.
        showGifCallback = callback;
        AdParams adParams = new AdParams.Builder()
                .setX(x)
                .setY(y)
                .setAlpha(alpha)
                .setFloatColor(floatColor)
                .setGameNameTextColor(gameNameTextColor)
                .setRotate(rotate)
                .setScale(scale)
                .build();
        CJMPlatform.getInstance().showGifAd(adParams);
    }

    @Override
    public void dismissAd() {
        CJMPlatform.getInstance().dismissAd();
    }

    @Override
    public int getFloatWidth(Activity mActivity, float scale) {
        return CJMPlatform.getInstance().getFloatWidth(mActivity, scale);
    }

    @Override
    public int getFloatHeight(Activity mActivity, float scale) {
        return CJMPlatform.getInstance().getFloatHeight(mActivity, scale);
    }

    @Override
    public void onCreate(Activity activity) {
        // Results from showGifAd reach showGifCallback only once this registration has been made.
        CJMPlatform.getInstance().init(activity, callback);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        CJMPlatform.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CJMPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        CJMPlatform.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }
}
