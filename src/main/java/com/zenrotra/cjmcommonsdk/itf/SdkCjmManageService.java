package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * 超非SDK接口
 */
public interface SdkCjmManageService extends SdkCommonManageService {
    /**
     * 展示gif图,超非
     * @param x                 x
     * @param y                 y
     * @param rotate            旋转角度
     * @param scale             缩放大小（float)
     * @param alpha             透明度(float)
     * @param floatColor        背景颜色
     * @param gameNameTextColor 游戏名文字颜色
     * @param callback          回调
     */
    void showGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, OnCjmResultCallback callback);

    /**
     * 超非隐藏广告
     */
    void dismissAd();

    /**
     * 获取超非广告宽
     * @param context context   上下文
     * @param scale   缩放比例
     */
    int  getFloatWidth(Activity context, float scale);

    /**
     * 获取超非广告高
     * @param context   上下文
     * @param scale   缩放比例
     */
    int  getFloatHeight(Activity context, float scale);

}
