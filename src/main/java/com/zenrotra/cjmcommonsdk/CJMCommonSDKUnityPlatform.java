/*
 * Unity activity that forwards game requests for reward and full-screen videos, level reports and
 * a floating GIF ad to one SdkManageImpl, and passes results back into Unity as messages. Unity
 * first registers a game object name and a callback method name for each feature through the
 * setters. Each ad callback maps an enum value to a short status word, wraps it with the SDK
 * message through CommonUtils.getCallbackResult, and sends it via sendMessageToUnity. Lifecycle
 * methods call the superclass first and then hand this activity to the manager, which onCreate
 * creates.
 */
package com.zenrotra.cjmcommonsdk;

import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity built-in platform interface
 */
public class CJMCommonSDKUnityPlatform extends UnityPlayerActivity {
    /**
     * Target Unity game object for every message; while it stays null, sendMessageToUnity drops
     * every result, so Unity must call setUnityGameObjectName before it can receive any callback.
     */
    private String UnityGameObjectName = null;
    /**
     * Unity method names, one per feature, stored by the matching setters; a null name silences
     * only that feature's results.
     */
    private String UnityShowRewardCallback;
    private String UnityShowFullScreenCallback;
    private String UnityShowAdGifCallback;
    private String UnityGetFloatWidthCallback;
    private String UnityGetFloatHeightCallback;


    /**
     * Assigned only in onCreate; every other method dereferences it, so a call that arrives before
     * onCreate throws NullPointerException.
     */
    private SdkManageImpl sdkManageService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkManageService = new SdkManageImpl();
        sdkManageService.onCreate(this);
    }

    /**
     * show Reward's video
     * @param placementId 广告位ID
     * @param userId 用户id
     * @param rewardName 奖励的名称
     * @param rewardAmount 奖励的数量
     * @param orientation 期望视频的播放方向
     * */
    public void showRewardVideo(final String placementId, final String userId, final String rewardName, final int rewardAmount, final int orientation) {
        // Reward outcomes map to status words: CJM_REWARD_COMPLETE to complete, CJM_REWARD_FAIL to
        // loadFail and CJM_REWARD_ERROR to playError; any other enum value matches no case, and
        // nothing is sent.
        sdkManageService.showRewardVideo(this, placementId, userId, rewardName, rewardAmount, orientation, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum callbackEnum, String message) {
                switch (callbackEnum) {
                    case CJM_REWARD_COMPLETE: {
                        sendMessageToUnity(UnityShowRewardCallback,CommonUtils.getCallbackResult("complete", message));
                    }
                    break;
                    case CJM_REWARD_FAIL: {
                        sendMessageToUnity(UnityShowRewardCallback,CommonUtils.getCallbackResult("loadFail", message));
                    }
                    break;
                    case CJM_REWARD_ERROR: {
                        sendMessageToUnity(UnityShowRewardCallback,CommonUtils.getCallbackResult("playError", message));
                    }
                    break;
                }
            }
        });

    }

    /**
     * show full scream video
     * @param placementId 广告位ID
     * @param orientation 期望视频的播放方向
     * */
    public void showFullScreenVideo(final String placementId, final int orientation) {
        // Full-screen outcomes map CJM_FULLSCREEN_COMPLETE to complete, CJM_FULLSCREEN_CLOSE to
        // close, CJM_FULLSCREEN_SKIP to skip and CJM_FULLSCREEN_FAIl to loadFail, all sent to
        // UnityShowFullScreenCallback; other values are ignored.
        sdkManageService.showFullScreenVideo(this, placementId, orientation, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum callbackEnum, String message) {
                switch (callbackEnum) {
                    case CJM_FULLSCREEN_COMPLETE: {
                        sendMessageToUnity(UnityShowFullScreenCallback,CommonUtils.getCallbackResult("complete", message));
                    }
                    break;
                    case CJM_FULLSCREEN_CLOSE: {
                        sendMessageToUnity(UnityShowFullScreenCallback,CommonUtils.getCallbackResult("close", message));
                    }
                    break;
                    case CJM_FULLSCREEN_SKIP: {
                        sendMessageToUnity(UnityShowFullScreenCallback,CommonUtils.getCallbackResult("skip", message));
                    }
                    break;
                    case CJM_FULLSCREEN_FAIl: {
                        sendMessageToUnity(UnityShowFullScreenCallback,CommonUtils.getCallbackResult("loadFail", message));
                    }
                    break;
                }
            }
        });
    }

    /**
     * cancel load video
     * */
    public void cancelLoadVideo(){
        sdkManageService.cancelLoadVideo(this);
    }

    /**
     * start level report
     * @param levelId 数据关卡Id
     * */
    public void startLevel(final String levelId){
        sdkManageService.startLevel(this, levelId);
    }

    /**
     * finish finish level report
     * @param levelId 数据关卡Id
     * */
    public void finishLevel(final String levelId){
        sdkManageService.finishLevel(this, levelId);
    }

    /**
     * finish failed level report
     * @param levelId 数据关卡Id
     * */
    public void failLevel(final String levelId){
        sdkManageService.failLevel(this, levelId);
    }

    /**
     * It open an new Layout
     * */
    public void showGifAd(final int x, final int y, final int rotate, final float scale, final float alpha, final String floatColor, final String gameNameTextColor) {
        // Success and failure are both labelled showGif, so on the Unity side only the message
        // text tells the two outcomes apart.
        sdkManageService.showGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum callbackEnum, String message) {
                switch (callbackEnum) {
                    case CJM_SHOWGIF_SUCCESS: {
                        sendMessageToUnity(UnityShowAdGifCallback,CommonUtils.getCallbackResult("showGif", message));
                    }
                    break;
                    case CJM_SHOWGIF_FAIL: {
                        sendMessageToUnity(UnityShowAdGifCallback,CommonUtils.getCallbackResult("showGif", message));
                    }
                    break;
                }
            }
        });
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
    public void getFloatWidth(final float scale){
        // The width is computed at once, but it reaches Unity only as a message on
        // UnityGetFloatWidthCallback; the int is turned into a string (120 becomes "120") and
        // labelled floatWidth.
        int size = sdkManageService.getFloatWidth(this, scale);
        sendMessageToUnity(UnityGetFloatWidthCallback,CommonUtils.getCallbackResult("floatWidth", size + ""));
    }

    /**
     * It get an new Layout's height
     * @param scale 缩放比例
     * */
    public void getFloatHeight(final float scale){
        // Same path as getFloatWidth, except that the result is labelled floatHeight and goes to
        // UnityGetFloatHeightCallback.
        int size = sdkManageService.getFloatHeight(this, scale);
        sendMessageToUnity(UnityGetFloatHeightCallback,CommonUtils.getCallbackResult("floatHeight", size + ""));
    }

    /**
     * onResume
     */
    public void onResume() {
        // The activity's own resume handling runs before the manager's, the same order that
        // onCreate uses.
        super.onResume();
        sdkManageService.onResume(this);
    }

    /**
     * onPause
     */
    public void onPause() {
        super.onPause();
        sdkManageService.onPause(this);
    }

    /**
     * onDestroy
     */
    protected void onDestroy() {
        // The manager learns of the destroy only after the superclass has finished tearing down
        // the activity.
        super.onDestroy();
        sdkManageService.onDestroy(this);
    }

    /**
     * onActivityResult
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are forwarded unchanged, so the manager alone decides which
        // ones it handles.
        super.onActivityResult(requestCode, resultCode, data);
        sdkManageService.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * onRequestPermissionsResult
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers follow the same path: the superclass first, then the manager, with
        // the arrays passed through as received.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkManageService.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * send message to unity
     */
    private void sendMessageToUnity(String methodName, String message) {
        // Both checks return before UnitySendMessage, so a result produced before Unity registers
        // its names is only logged and is lost rather than queued.
        if (UnityGameObjectName == null) {
            MyLog.hsgLog().i("unityGameObjectName is null ! ");
            return;
        }
        if (methodName == null) {
            MyLog.hsgLog().i("methodName is null ! ");
            return;
        }
        // UnitySendMessage calls methodName on the named game object, passing the message string
        // as its single argument.
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName, message);
    }

    /**
     * 读取unity传递过来的类名：用于调用sendMessageToUnity方法时的参数
     */
    public void setUnityGameObjectName(String gameObjectName) {
        // A new name redirects all later results; results dropped earlier are not replayed.
        this.UnityGameObjectName = gameObjectName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的类名：" + gameObjectName);
    }

    /**
     * Each callback setter stores the name and logs it; passing null turns that feature's messages
     * off again.
     */
    public void setUnityShowRewardCallbackName(String methodName) {
        this.UnityShowRewardCallback = methodName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + methodName);
    }

    public void setUnityShowFullScreenCallbackName(String methodName) {
        this.UnityShowFullScreenCallback = methodName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + methodName);
    }

    public void setUnityShowAdGifCallback(String methodName) {
        this.UnityShowAdGifCallback = methodName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + methodName);
    }

    public void setUnityGetFloatWidthCallbackName(String methodName) {
        this.UnityGetFloatWidthCallback = methodName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + methodName);
    }

    public void setUnityGetFloatHeightCallbackName(String methodName) {
        this.UnityGetFloatHeightCallback = methodName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + methodName);
    }
}
