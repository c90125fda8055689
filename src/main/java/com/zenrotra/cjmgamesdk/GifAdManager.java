package com.zenrotra.cjmgamesdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.zenrotra.cjmgamesdk.net.RequestParams;
import com.zenrotra.cjmgamesdk.request.AdRequest;
import com.zenrotra.cjmgamesdk.request.ClickRequest;
import com.zenrotra.cjmgamesdk.request.InitRequest;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnPermissionResultCallback;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DebugLog;
import com.zenrotra.cjmgamesdk.device.PermissionRequester;
import com.zenrotra.cjmgamesdk.entity.AdEntity;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.zenrotra.cjmgamesdk.view.GifAdView;

/**
 * adState, contentView and gifView are static and shared by all instances. adState is 1 (no ad), 2
 * (loading) or 3 (shown). Only showGifAd starts a load, and only hideGifView, onStop while loading,
 * onDestroy, a failed request or a failed display return it to 1.
 */
public class GifAdManager {
    /**
     * 广告显示状态;1 无广告，2 正在加载，3 已显示
     */
    private static int adState = 1;

    /**
     * 广告未能显示时回调的内容：已取消、正在显示或视图为空
     */
    private static final String SHOWGIF_CANCELLED = "gif广告已取消显示或gif广告正在显示，或当前contentView、gifView为空";

    /**
     * SDK contentView view 视图
     */
    @SuppressLint("StaticFieldLeak")
    private static FrameLayout contentView;

    /**
     * GiF图片控件，全局静态
     */
    @SuppressLint("StaticFieldLeak")
    public static GifAdView gifView;

    private Activity activity;
    private AdParams adParams;

    private PermissionRequester permissionRequester;
    private AdCJMResultCallback callback;

    /**
     * 显示GIF广告
     * @param entity 广告实体
     */
    private void showGifView(final AdEntity entity) {
        // When the activity is gone this returns with no callback and leaves adState unchanged.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The state check runs on the UI thread when the ad data arrives. A hideGifView or onStop
        // that reset the state to 1 during loading therefore cancels the display, which is
        // reported as a failure.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                gifView.setTvGameName(entity.getName());

                DebugLog.getInstance().info("显示gif；ADGIF_STATE = " + adState);
                // 仅在仍处于加载状态时添加视图
                if (adState == 2 && contentView != null && gifView != null) {
                    contentView.addView(gifView);
                    adState = 3;

                    callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, "gif广告显示成功");
                } else {
                    // Any state other than 2 at this point ends at 1 with a failure callback.
                    adState = 1;
                    callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, SHOWGIF_CANCELLED);
                }
            }
        });

        // 点击GIF 进入下载页
        gifView.setOnGifImageviewClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.getInstance().info("显示gif；ADGIF_STATE = " + adState + ", url = " + entity.getSource());

                RequestParams params = new RequestParams();
                params.put("adid", entity.getId() + "");
                // The click report has no response listener, so its outcome is never checked. The
                // download page opens either way.
                new ClickRequest(activity).send(params, null);

                AppUtils.openDownloadUrl(activity, entity.getDown());
            }
        });
    }

    /**
     * 申请权限
     * @param permission 权限
     */
    private void requestPermission(String permission) {
        // 申请权限
        permissionRequester.request(permission, 0, new OnPermissionResultCallback() {
            @Override
            public void onGranted() {
                DebugLog.getInstance().info("获取了权限");
                // Activation proceeds on both grant and denial, so a refused READ_PHONE_STATE
                // never blocks init.
                activateSdk();
            }

            @Override
            public void onDenied(String permission) {
                DebugLog.getInstance().info("获取权限失败");
                activateSdk();
            }
        });
    }

    /**
     * 激活SDK
     */
    private void activateSdk(){
        new InitRequest(activity).send(null, new OnBaseResponseListener() {
            @Override
            public void onSuccess(Object result) {
                DebugLog.getInstance().info("激活成功；result = " + result.toString());
                callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_INIT_SUCCESS, result.toString());
            }

            @Override
            public void onFail(String result) {
                DebugLog.getInstance().info("激活失败；reson = " + result);
                callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_INIT_FAIL, result);
            }
        });
    }

    /**
     * 创建GIF视图
     */
    private void createGifView() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        View rootView = decorView.getRootView();
        contentView = rootView.findViewById(android.R.id.content);

        // gifView is built on the application context rather than on the activity.
        Context context = activity.getApplicationContext();
        gifView = new GifAdView(context, adParams);

        // 委托给UI线程
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAdInfo();
            }
        });
    }

    /**
     * 请求获取广告内容信息
     */
    private void requestAdInfo() {
        // 更新状态，正在下载广告
        adState = 2;
        // A later showGifAd replaces gifView; this load's answer then no longer belongs on screen.
        final GifAdView requestView = gifView;

        // 获取广告内容
        new AdRequest(activity, adParams).send(null,
                new OnBaseResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        DebugLog.getInstance().info("下载广告信息成功；result = " + result.toString());
                        // The success result is cast to AdEntity; display then depends on the
                        // state still being 2 and the load still being the latest.
                        if (requestView != gifView) {
                            callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, SHOWGIF_CANCELLED);
                            return;
                        }
                        showGifView((AdEntity) result);
                    }

                    @Override
                    public void onFail(String result) {
                        DebugLog.getInstance().info("下载广告信息失败；result = " + result);

                        // 更新状态，未显示广告; a replaced load leaves the latest one its state
                        if (requestView == gifView) {
                            adState = 1;
                        }
                        // Returning to 1 allows the next showGifAd call to start a new request.
                        callback.onCallback(AdCJMResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, result);
                    }
                });
    }

    /**
     * 计算浮动页面的高度
     */
    public int getFloatHeight(Activity activity, float scale) {
        // Scale has a floor of 0.2 and no ceiling, and the int cast truncates. For example, scale
        // 0.1 becomes 0.2, giving one fifth of dip2px(260).
        if (scale < 0.2f) {
            scale = 0.2f;
        }
        return (int)(AppUtils.dip2px(activity, 260) * scale);
    }

    /**
     * 计算浮动窗的宽度
     */
    public int getFloatWidth(Activity activity, float scale) {
        // Same floor as the height. For example, scale 0.5 gives half of dip2px(300), truncated.
        if (scale < 0.2f) {
            scale = 0.2f;
        }
        return (int)(AppUtils.dip2px(activity, 300) * scale);
    }

    /**
     * 广告画面离开的时候，隐藏广告画面。
     */
    public void hideGifView() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DebugLog.getInstance().info("隐藏gif；ADGIF_STATE = " + adState + ", gifView = " + gifView + ", contentView = " + contentView);
                // While loading, the view is not yet attached. Resetting to 1 is what makes the
                // pending showGifView give up. Removing a view that is not a child of the layout
                // leaves the layout unchanged.
                if (adState == 2 || (adState == 3 && gifView != null && contentView != null)) {
                    contentView.removeView(gifView);
                    adState = 1;
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // permissionRequester is created in init, so calling this before init throws
        // NullPointerException.
        permissionRequester.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
        // Stopping resets only a loading state, so an ad still loading will not be shown after the
        // activity returns; a shown ad stays attached and hideGifView can still remove it.
        if (adState == 2) {
            adState = 1;
        }
    }

    public void onDestroy(Activity activity) {
        // The static contentView must not keep the destroyed activity's views: detach the ad.
        if (contentView != null && contentView == activity.findViewById(android.R.id.content)) {
            contentView.removeView(gifView);
            contentView = null;
            adState = 1;
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void init(Activity activity, AdCJMResultCallback callback) {
        this.activity = activity;
        this.callback = callback;

        permissionRequester = new PermissionRequester(this.activity);
        // Activation runs only after this permission request completes, whichever way it ends.
        requestPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 如果没有显示的话，试图显示
     */
    public void showGifAd(AdParams adParams) {
        // Ignored before init and while an ad is loading or shown. adState is static, so this also
        // covers ads started by another instance.
        if (activity == null || adState == 2 || adState == 3) {
            return;
        }

        // adParams must be stored first, because both GifAdView and AdRequest read it.
        this.adParams = adParams;
        createGifView();
    }
}
