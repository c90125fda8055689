/*
 * Acts as a single facade over three optional channel managers, one per service interface, each
 * loaded by class name when the facade is built. Each ad, level-tracking and floating-ad call goes
 * only to the manager that owns it, and does nothing when that manager's class is not in the
 * build. Lifecycle callbacks fan out to a different subset of managers per event, so a manager
 * sees only the events this class forwards to it.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCjmManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkCommonManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkCsjManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * 汇总，SDK管理
 */
public class SdkManageImpl implements SdkCommonManageService, SdkCjmManageService, SdkCsjManageService, SdkUmengManageService {

    private SdkCsjManageService csjManage;
    private SdkUmengManageService umengManage;
    private SdkCjmManageService cjmManage;

    /**
     * Each lookup runs on its own, so any mix of the three managers may end up null. A class that
     * is present but cannot be instantiated throws out of the constructor, and one that does not
     * implement the expected interface fails the cast with ClassCastException.
     */
    public SdkManageImpl(){
        csjManage = (SdkCsjManageService) getObject("com.zenrotra.channel.CSJManager");
        umengManage = (SdkUmengManageService) getObject("com.zenrotra.channel.UMManager");
        cjmManage = (SdkCjmManageService) getObject("com.zenrotra.channel.CJMManager");
    }

    /**
     * Returns null only when the class is not found; reflective creation needs an accessible
     * no-argument constructor, and access or instantiation failures are rethrown as
     * RuntimeException carrying only the original message.
     */
    private Object getObject(String className){
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (cls == null) {
            MyLog.hsgLog().i(className + " 类对象获取失败");
            return  null;
        }
        try {
            return cls.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            throw  new RuntimeException(e.getMessage());
        }
    }
    /************************************************************************穿山甲实现****************************************************************************/
    @Override
    public void showRewardVideo(Activity activity, String adId, String userId, String rewardName, int rewardAmount, int orientation, OnCjmResultCallback callback) {
        // Without csjManage the callback is never invoked, so a caller waiting on it gets no
        // result at all.
        if (csjManage != null) {
            csjManage.showRewardVideo(activity, adId, userId, rewardName, rewardAmount, orientation, callback);
        }
    }

    @Override
    public void showFullScreenVideo(Activity activity, String adId, int orientation, OnCjmResultCallback callback) {
        if (csjManage != null) {
            csjManage.showFullScreenVideo(activity, adId, orientation, callback);
        }
    }

    @Override
    public void cancelLoadVideo(Activity activity) {
        if (csjManage != null) {
            csjManage.cancelLoadVideo(activity);
        }
    }

    /**********************************************************************友盟实现*******************************************************************************/
    @Override
    public void startLevel(Activity activity, String level) {
        if (umengManage != null) {
            umengManage.startLevel(activity, level);
        }
    }

    @Override
    public void finishLevel(Activity activity, String level) {
        if (umengManage != null) {
            umengManage.finishLevel(activity, level);
        }
    }

    @Override
    public void failLevel(Activity activity, String level) {
        if (umengManage != null) {
            umengManage.failLevel(activity, level);
        }
    }

    /*******************************************************************超非实现******************************************************************************/
    @Override
    public void showGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, OnCjmResultCallback callback) {
        // The floating-ad parameters pass through unchanged, with no range check on scale, alpha
        // or rotate at this level.
        if (cjmManage != null) {
            cjmManage.showGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, callback);
        }
    }

    @Override
    public void dismissAd() {
        if (cjmManage != null) {
            cjmManage.dismissAd();
        }
    }

    @Override
    public int getFloatWidth(Activity activity, float scale) {
        if (cjmManage != null) {
           return cjmManage.getFloatWidth(activity, scale);
        }
        // A size of 0 is returned when cjmManage is absent, so callers cannot tell that case apart
        // from a manager that itself reports zero.
        return 0;
    }

    @Override
    public int getFloatHeight(Activity activity, float scale) {
        if (cjmManage != null) {
            return cjmManage.getFloatHeight(activity, scale);
        }
        return 0;
    }

    /**
     * 实现使用的生命周期
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
        // Each present manager receives onCreate in a fixed order: csjManage, then umengManage,
        // then cjmManage.
        if (csjManage != null) {
            csjManage.onCreate(activity);
        }
        if (umengManage != null) {
            umengManage.onCreate(activity);
        }
        if (cjmManage != null) {
            cjmManage.onCreate(activity);
        }
    }

    /**
     * This empty override, along with onRestart, onStart and onStop, forwards nothing, so no
     * manager receives those events through this facade.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause reach only csjManage and umengManage; cjmManage never sees them here.
        if (csjManage != null) {
            csjManage.onResume(activity);
        }
        if (umengManage != null) {
            umengManage.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (csjManage != null) {
            csjManage.onPause(activity);
        }
        if (umengManage != null) {
            umengManage.onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Only cjmManage is told of destruction; the other two managers get no onDestroy from this
        // class.
        if (cjmManage != null) {
            cjmManage.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results, and permission results below, likewise go only to cjmManage,
        // unchanged.
        if (cjmManage != null) {
            cjmManage.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (cjmManage != null) {
            cjmManage.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
