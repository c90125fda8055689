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
     * @param rewardName   奖励的名称
     * @param rewardAmount 奖励的数量
     * @param orientation  期望视频的播放方向
     * @param callback  结果回调
     */
    void showRewardVideo(Activity activity, String adId, String userId, String rewardName, int rewardAmount, int orientation, OnCjmResultCallback callback);

    /**
     * 展示全屏广告
     * @param activity  context
     * @param adId      全屏广告ID
     * @param orientation 期望视频的播放方向
     * @param callback  结果回调
     */
    void showFullScreenVideo(Activity activity, String adId, int orientation, OnCjmResultCallback callback);

    /**
     * 取消加载广告
     */
    void cancelLoadVideo(Activity activity);

}
