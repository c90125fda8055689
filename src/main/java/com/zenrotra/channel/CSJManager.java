/*
 * Loads and plays rewarded and full-screen video ads through TTAdNative and reports outcomes to
 * the caller's OnCjmResultCallback. onCreate must run first, because it creates ttAdNative. Each
 * show method sets isAllowPlay, builds an AdSlot and starts an asynchronous load. The SDK's load
 * callback stores the ad in a field; the cached callback checks that field and isAllowPlay, then
 * attaches an interaction listener and shows the ad on the UI thread. onResume and onPause feed
 * TeaAgent.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ss.android.common.applog.TeaAgent;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCsjManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmgamesdk.device.DeviceInfo;

/**
 * isAllowPlay is shared by both ad types. Each show call resets it to true and cancelLoadVideo
 * sets it to false. It is read only when a video finishes caching, so cancelling after playback
 * has started has no effect. rewardVideoAd and fullVideoAd keep the last ad loaded, since nothing
 * clears them.
 */
public class CSJManager implements SdkCsjManageService {
    // 是否允许播放缓存完成的广告
    private boolean isAllowPlay = true;

    // 穿山甲的广告接口类
    private TTAdNative ttAdNative;

    // 奖励视频广告
    private TTRewardVideoAd rewardVideoAd;
    // 全视频广告
    private TTFullScreenVideoAd fullVideoAd;

    @Override
    public void showRewardVideo(Activity mActivity, String codeId, String userID,
                                String rewardName, int rewardAmount, int orientation,
                                OnCjmResultCallback callback) {
        String rewardId = "";
        String rewardNameString = "";

        // When CommonUtils.checkNullMethod accepts userID, it becomes the reward user id;
        // otherwise the device id from DeviceInfo is used instead.
        if (CommonUtils.checkNullMethod(userID)) {
            rewardId = userID;
        } else {
            rewardId = DeviceInfo.getDeviceId(mActivity);
        }

        // The reward name follows the same rule: a rejected value falls back to the fixed name
        // meaning gold coins.
        if (CommonUtils.checkNullMethod(rewardName)) {
            rewardNameString = rewardName;
        } else {
            rewardNameString = "金币";
        }

        if (orientation == 1) {
            orientation = 1;
        } else if (orientation == 2) {
            orientation = 2;
        }

        MyLog.hsgLog()
                .i("调用了显示激励视频广告");

        // Reset here so that a cancel from an earlier request does not block this one.
        isAllowPlay = true;
        loadRewardAd(mActivity, rewardId, codeId, rewardNameString, rewardAmount, orientation, callback);
    }

    @Override
    public void showFullScreenVideo(Activity mActivity, String codeId, int orientation, OnCjmResultCallback callback) {
        if (orientation == 1) {
            orientation = 1;
        } else if (orientation == 2) {
            orientation = 2;
        }

        MyLog.hsgLog()
                .i("调用了显示全视频广告");

        // 调用加载广告的时候，允许播放
        isAllowPlay = true;
        loadFullScreenAd(mActivity, codeId, orientation, callback);
    }

    @Override
    public void cancelLoadVideo(Activity mActivity) {
        MyLog.hsgLog()
                .i("调用了取消显示穿山甲广告");

        // 调用了取消显示穿山甲广告，后续不能再进行播放了
        isAllowPlay = false;
    }

    /**
     * Builds a rewarded slot with deep-link support, a 1080x1920 image size, the reward name and
     * amount, the user id, a fixed media_extra string and the orientation, then starts an
     * asynchronous load. A load failure reaches the caller as CJM_REWARD_FAIL, with the SDK
     * message appended.
     */
    private void loadRewardAd(final Activity mActivity, String userID, final String codeId, String rewardName, int rewardAmount, int orientation, final OnCjmResultCallback callback) {
        MyLog.hsgLog()
                .i("激励视频codeId = " + codeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //支持DeepLink
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setUserID(userID)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MyLog.hsgLog()
                        .i("激励视频广告下载出错; i = " + code + ", arg = " + message);
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_REWARD_FAIL, "激励视频广告下载出错: " + message);
            }

            @Override
            public void onRewardVideoCached() {
                MyLog.hsgLog()
                        .i("激励视频广告已缓存；rewardVideoAd = " + rewardVideoAd);
                // Playback starts only here. It needs an ad already stored by onRewardVideoAdLoad
                // and no cancel since the last show call; otherwise the cached video stays
                // unplayed and the caller gets no callback.
                if (rewardVideoAd != null && isAllowPlay) {
                    playRewardVideo(mActivity, rewardVideoAd, callback);
                }
            }

            //视频广告素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is only stored at this point; onRewardVideoCached is what plays it.
                rewardVideoAd = ad;
                MyLog.hsgLog()
                        .i("激励视频广告的素材加载完毕；rewardVideoAd = " + rewardVideoAd);
            }

        });
    }

    /**
     * Attaches the listener before showing the ad. Only completion (CJM_REWARD_COMPLETE) and
     * playback error (CJM_REWARD_ERROR) are forwarded; show, click, close and reward verification
     * are only logged.
     */
    private void playRewardVideo(final Activity activity, final TTRewardVideoAd rewardVideoAd, final OnCjmResultCallback callback) {
        MyLog.hsgLog()
                .i("绑定播放激励视频广告监听；rewardVideoAd = " + rewardVideoAd);
        //设置广告互动监听回调
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                MyLog.hsgLog()
                        .i("展示激励视频广告");
            }

            @Override
            public void onAdVideoBarClick() {
                MyLog.hsgLog()
                        .i("点击激励视频广告");
            }

            @Override
            public void onAdClose() {
                MyLog.hsgLog()
                        .i("关闭激励视频广告");
            }

            @Override
            public void onVideoComplete() {
                MyLog.hsgLog()
                        .i("激励视频广告播放完毕");
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_REWARD_COMPLETE, "激励视频播放广告完毕");
            }

            @Override
            public void onVideoError() {
                MyLog.hsgLog()
                        .i("播放激励视频广告出错");
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_REWARD_ERROR, "激励视频广告播放出错");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                MyLog.hsgLog()
                        .i("激励视频广告奖励验证");
            }

        });

        // Posted with runOnUiThread, so the show call runs on the activity's UI thread whichever
        // thread delivered the cached event.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog()
                        .i("开始播放激励视频广告");
                rewardVideoAd.showRewardVideoAd(activity);
            }
        });

    }

    /**
     * 加载全视频广告
     */
    private void loadFullScreenAd(final Activity mActivity, String codeId, int orientation,
                                  final OnCjmResultCallback callback) {
        MyLog.hsgLog()
                .i("全视频codeId = " + codeId);
        // Same slot as the rewarded case, but without reward name, amount, user id or media extra.
        // A load failure reaches the caller as CJM_FULLSCREEN_FAIl.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //支持DeepLink
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)//期望视频的播放方向
                .build();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                MyLog.hsgLog()
                        .i("全视频广告下载出错; i = " + code + ", arg = " + message);
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_FULLSCREEN_FAIl, "全视频广告下载出错: " + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                MyLog.hsgLog()
                        .i("全视频广告已缓存；fullVideoAd = " + fullVideoAd);
                // Mirrors the rewarded flow: it plays only if onFullScreenVideoAdLoad stored an ad
                // and isAllowPlay is still true.
                if (fullVideoAd != null && isAllowPlay) {
                    playFullScreenVideo(mActivity, fullVideoAd, callback);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullVideoAd = ad;
                MyLog.hsgLog()
                        .i("全视频广告的素材加载完毕；fullVideoAd = " + fullVideoAd);
            }

        });
    }

    /**
     * Forwards close, completion and skip as CJM_FULLSCREEN_CLOSE, CJM_FULLSCREEN_COMPLETE and
     * CJM_FULLSCREEN_SKIP, so one playback can produce several callbacks, for example completion
     * and then close. Show and click are only logged.
     */
    private void playFullScreenVideo(final Activity mActivity, final TTFullScreenVideoAd mttFullVideoAd, final OnCjmResultCallback callback) {
        MyLog.hsgLog()
                .i("绑定播放全视频广告播放监听；mttFullVideoAd = " + mttFullVideoAd);
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                MyLog.hsgLog()
                        .i("展示全视频广告");
            }

            @Override
            public void onAdVideoBarClick() {
                MyLog.hsgLog()
                        .i("点击全视频广告");
            }

            @Override
            public void onAdClose() {
                MyLog.hsgLog()
                        .i("关闭全视频广告");
                // 关闭全视频广告的时候，调用关闭回调
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_FULLSCREEN_CLOSE, "关闭全视频广告");
            }

            @Override
            public void onVideoComplete() {
                MyLog.hsgLog()
                        .i("全视频广告播放完毕");
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_FULLSCREEN_COMPLETE, "全视频广告播放完毕");
            }

            @Override
            public void onSkippedVideo() {
                MyLog.hsgLog()
                        .i("跳过全视频广告");
                callback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_FULLSCREEN_SKIP, "跳过全视频广告");
            }

        });
        // As with the rewarded ad, the show call is posted to the activity's UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog()
                        .i("开始播放全视频广告");
                mttFullVideoAd.showFullScreenVideoAd(mActivity);
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        // 声明穿山甲广告管理类
        TTAdManager ttAdManager = AdManagerHolder.get();
        ttAdNative = ttAdManager.createAdNative(activity);

        // Lets the ad manager prompt for any runtime permissions it needs, using this activity.
        ttAdManager.requestPermissionIfNecessary(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Paired with the TeaAgent.onPause call in onPause below; both report this activity's
        // session boundaries.
        TeaAgent.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        TeaAgent.onPause(activity);
    }
}
