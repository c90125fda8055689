package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * 穿山甲SDK接口
 */
public interface SdkCsjManageService extends SdkCommonManageService {

    /**
     * 展示激励视频
     * @param activity  context
     * @param adId      激励视频ID
     * @param userId    userId
     * @param ext      	是否全屏
     * @param callback  结果回调
     */
    void showRewardVideo(Activity activity, String adId, String userId, String ext, int horizontal, int dismissSecond, OnCjmResultCallback callback);

    /**
     * 展示全屏广告
     * @param activity  context
     * @param adId      全屏广告ID
     * @param callback  结果回调
     */
    void showFullScreenVideo(Activity activity, String adId, int showSecond, OnCjmResultCallback callback);

    /**
     * 取消加载广告
     */
    void cancelLoadVideo(Activity activity);

}
