/*
 * Bridges Unity script calls to an ad SDK service inside the Unity player activity and sends
 * results back to Unity through UnitySendMessage. Unity first names the target GameObject and the
 * callback methods, then init (also run from onCreate) creates the service and routes its show-GIF
 * success and failure events to the show-GIF callback. Each lifecycle override calls super and
 * then forwards to the service. showGifAd packs its arguments into AdParams, and getFloatWidth and
 * getFloatHeight report their sizes to their own callbacks; any result sent before the names are
 * set is lost.
 */
package com.zenrotra.cjmgamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.callback.AdSdkService;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DebugLog;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity への初期化やコードの訪問
 *
 */
public class CJMUnity3DPlatform extends UnityPlayerActivity {
    /**
     * Created in init; every lifecycle override and ad call below dereferences it, so init must
     * have run first, which onCreate ensures.
     */
    private AdSdkService adSdkService;

    /**
     * Unity の呼び出し先の GameObject
     */
    private String UnityGameObjectName = null;

    /**
     * Unity の方法の名前
     */
    private String UnityShowAdGifCallback;
    /**
     * Null until Unity sets them; the sizes are still computed but SendMessageToUnity drops them.
     */
    private String UnityGetFloatWidthCallback;
    private String UnityGetFloatHeightCallback;

    /**
     * 提供 Unity 调用设置 lOG 打印
     */
    public void setLogModel(boolean isPrint) {
        // Writes a static flag on DebugLog, so it switches logging for every caller, not just this
        // activity.
        DebugLog.enabled = isPrint;
    }

    /**
     * 提供 Unity 调用设置游戏被调用的GameObject名称
     */
    public void setUnityGameObjectName(String unityGameObjectName) {
        UnityGameObjectName = unityGameObjectName;
        DebugLog.getInstance().info("SDK收到Unity传递过来的类名：" + unityGameObjectName);
    }

    /**
     * 提供 Unity 設置回調方法
     */
    public void setUnityShowAdGifCallbackName(String unityShowAdGifCallback) {
        UnityShowAdGifCallback = unityShowAdGifCallback;
        DebugLog.getInstance().info("SDK收到Unity传递过来的方法名：" + unityShowAdGifCallback);
    }

    /**
     * 提供 Unity 設置回調方法
     */
    public void setUnityGetFloatWidthCallbackName(String unityGetFloatWidthCallback) {
        UnityGetFloatWidthCallback = unityGetFloatWidthCallback;
        DebugLog.getInstance().info("SDK收到Unity传递过来的方法名：" + unityGetFloatWidthCallback);
    }

    /**
     * 提供 Unity 設置回調方法
     */
    public void setUnityGetFloatHeightCallbackName(String unityGetFloatHeightCallback) {
        UnityGetFloatHeightCallback = unityGetFloatHeightCallback;
        DebugLog.getInstance().info("SDK收到Unity传递过来的方法名：" + unityGetFloatHeightCallback);
    }

    /**
     * SendMessage の Unity
     *
     * @param result 結果
     */
    private void SendMessageToUnity(String methodName, final String result) {
        // Both checks only log and return; nothing is queued, so a result that arrives before
        // Unity sets the names is lost.
        if (UnityGameObjectName == null) {
            DebugLog.getInstance().info("unityGameObjectName is null ! ");
            return;
        }

        if (methodName == null) {
            DebugLog.getInstance().info("methodName is null ! ");
            return;
        }

        // Unity resolves the GameObject by name and invokes the method on it with result as its
        // single string argument.
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName , result);
    }

    /**
     * 提供 Unity 调用执行初始化
     */
    public void init(Activity activity){
        DebugLog.getInstance().info("调用了初始化");

        // Each call builds a fresh service and callback, so calling init again from Unity replaces
        // the one onCreate created.
        adSdkService = new AdSdkServiceImpl();
        adSdkService.init(activity, new AdCJMResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum type, String content) {
                // Only the two show-GIF types reach Unity; any other callback type, such as an
                // init result, falls through the switch and is ignored.
                switch (type){
                    case CJM_SHOWGIF_SUCCESS:
                        // Success and failure go to the same Unity method; buildResult's boolean
                        // flag is what tells them apart.
                        SendMessageToUnity(UnityShowAdGifCallback, AppUtils.buildResult(true, content));
                        break;
                    case CJM_SHOWGIF_FAIL:
                        SendMessageToUnity(UnityShowAdGifCallback, AppUtils.buildResult(false, content));
                        break;
                }
            }
        });
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before adSdkService.onCreate, because init is what assigns adSdkService.
        init(this);

        adSdkService.onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        adSdkService.onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        adSdkService.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        adSdkService.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        adSdkService.onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        adSdkService.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        adSdkService.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();

        adSdkService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        adSdkService.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adSdkService.onDestroy(this);
    }

    /**
     * 呼び出しGIF広告
     * @param x：X 座標
     * @param y：Y 座標
     * @param scale：比率
     * @param rotate：角度
     * @param alpha：透明度
     * @param floatColor：ゲーム名の背景色
     * @param gameNameTextColor ： ゲーム名のフォントの色
     */
    public void showGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor){
        DebugLog.getInstance().info("调用了展示gif广告");
        // The signature takes rotate before scale; each value is passed to its builder setter by
        // name, so the parameter order does not matter here.
        showGifAd(new AdParams.Builder()
                .setX(x)
                .setY(y)
                .setRotate(rotate)
                .setScale(scale)
                .setAlpha(alpha)
                .setFloatColor(floatColor)
                .setGameNameTextColor(gameNameTextColor)
                .build());
    }

    /**
     * GIF広告を閉じる
     */
    public void dismissAd(){
        DebugLog.getInstance().info("调用了关闭gif广告");
        adSdkService.dismissAd();
    }

    /**
     * GIF広告の画面を呼び出し
     */
    public void showGifAd(AdParams adParams){
        adSdkService.showGifAd(adParams);
    }

    /**
     * 浮遊窗的寬度
     * @param scale 緩衝係数
     */
    public void getFloatWidth(float scale) {
        // The int is turned into a string by concatenation, for example 150 becomes "150", and it
        // is always reported with the success flag true.
        int width = adSdkService.getFloatWidth(this, scale);

        SendMessageToUnity(UnityGetFloatWidthCallback, AppUtils.buildResult(true, width+""));
    }

    /**
     * 缓浮窗的高度
     * @param scale 緩衝係数
     */
    public void getFloatHeight(float scale) {
        int height = adSdkService.getFloatHeight(this, scale);

        // Same as the width: the height goes to Unity as a decimal string with success true, on
        // the height callback name.
        SendMessageToUnity(UnityGetFloatHeightCallback, AppUtils.buildResult(true, height+""));
    }
}
