package com.zenrotra.cjmcommonsdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

/**
 * cocos cocos creator js built-in platform interface
 */
public class CJMCommonSDKPlatform {
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static CJMCommonSDKPlatform cjmCocos2DPlatform = null;
    /**
     * Null until onCreate(activity) runs. Every forwarding method except the empty lifecycle hooks
     * dereferences it, so calling one earlier throws NullPointerException.
     */
    private SdkManageImpl sdkManageService;

    public CJMCommonSDKPlatform(){
        super();
    }

    public static CJMCommonSDKPlatform getInstance(){
        if(cjmCocos2DPlatform == null){
            // The lock is taken only while no instance exists. The second null check inside stops
            // two racing threads from each creating one.
            synchronized (CJMCommonSDKPlatform.class){
                if (cjmCocos2DPlatform == null) {
                    cjmCocos2DPlatform = new CJMCommonSDKPlatform();
                }
            }
        }
        return cjmCocos2DPlatform;
    }
    /**
     * show Reward's video
     * @param placementId 广告位ID
     * @param userId 用户id
     * @param rewardName 奖励的名称
     * @param rewardAmount 奖励的数量
     * @param orientation 期望视频的播放方向
     * @param callback 回调方法
     * */
    public void showRewardVideo(
            final Activity activity,
            final String placementId,
            final String userId,
            final String rewardName,
            final int rewardAmount,
            final int orientation,
            final OnCjmResultCallback callback) {
        sdkManageService.showRewardVideo(activity, placementId, userId, rewardName, rewardAmount, orientation, callback);
    }

    /**
     * show full scream video
     * @param placementId 广告位ID
     * @param orientation 期望视频的播放方向
     * @param callback 回调方法
     * */
    public void showFullScreenVideo(final Activity activity, final String placementId, final int orientation, final OnCjmResultCallback callback) {
        sdkManageService.showFullScreenVideo(activity, placementId, orientation, callback);
    }

    /**
     * cancel load video
     * */
    public void cancelLoadVideo(final Activity activity){
        sdkManageService.cancelLoadVideo(activity);
    }

    /**
     * start level report
     * @param levelId 数据关卡Id
     * */
    public void startLevel(final Activity activity, final String levelId){
        sdkManageService.startLevel(activity, levelId);
    }

    /**
     * finish finish level report
     * @param levelId 数据关卡Id
     * */
    public void finishLevel(final Activity activity, final String levelId){
        sdkManageService.finishLevel(activity, levelId);
    }

    /**
     * finish failed level report
     * @param levelId 数据关卡Id
     * */
    public void failLevel(final Activity activity, final String levelId){
        sdkManageService.failLevel(activity, levelId);
    }
    /**
     * It open an new Layout
     * */
    public void showGifAd(final int x, final int y, final int rotate, final float scale, final float alpha, final String floatColor, final String gameNameTextColor, final OnCjmResultCallback callback) {
        sdkManageService.showGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, callback);
    }

    /**
     * It close an new Layout
     * */
    public void dismissAd(){
        sdkManageService.dismissAd();
    }

    /**
     * It get an new Layout's width
     * @param scale 缩放比例
     * */
    public int getFloatWidth(final Activity activity, final float scale){
        return sdkManageService.getFloatWidth(activity, scale);
    }

    /**
     * It get an new Layout's height
     * @param scale 缩放比例
     * */
    public int getFloatHeight(final Activity activity, final float scale){
        return sdkManageService.getFloatHeight(activity, scale);
    }

    /***
     * onCreate
     */
    public void onCreate(final Activity activity) {
        // Each call makes a new SdkManageImpl and replaces the earlier one. State held by the
        // previous instance is not carried over.
        sdkManageService = new SdkManageImpl();
        sdkManageService.onCreate(activity);
    }

    /**
     * onStart
     */
    public void onStart() {
    }

    /**
     * onReStart
     */
    public void onRestart() {
    }

    /**
     * onResume
     */
    public void onResume(final Activity activity) {
        sdkManageService.onResume(activity);
    }

    /***
     * onPause
     */
    public void onPause(final Activity activity) {
        sdkManageService.onPause(activity);
    }

    /**
     * onStop
     */
    public void onStop() {
    }

    /**
     * onDestroy
     */
    public void onDestroy(final Activity activity) {
        sdkManageService.onDestroy(activity);
    }

    /**
     * onActivityResult
     */
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // Pass the same activity that was given to onCreate so the service sees consistent
        // lifecycle calls.
        sdkManageService.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * onNewIntent
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * onRequestPermissionsResult
     */
    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        sdkManageService.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
