package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * 友盟SDK接口
 */
public interface SdkUmengManageService extends SdkCommonManageService{
    /**
     * 通关等级开始数据收集
     * @param activity  Context
     * @param level     等级
     */
    void startLevel(Activity activity, String level);

    /**
     * 通关等级完成数据收集
     * @param activity  Context
     * @param level     等级
     */
    void finishLevel(Activity activity, String level);

    /**
     * 通关等级失败数据收集
     * @param activity  Context
     * @param level     等级
     */
    void failLevel(Activity activity, String level);
}
