/*
 * Routes activity lifecycle and level events to UMGameAgent. onCreate initializes the agent, and
 * onResume and onPause report session boundaries; the other lifecycle hooks are empty. startLevel,
 * finishLevel and failLevel log locally, then post the matching UMGameAgent call to the activity's
 * UI thread.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.umeng.analytics.game.UMGameAgent;

public class UMManager implements SdkUmengManageService {

    @Override
    public void onCreate(Activity activity) {
        UMGameAgent.init(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        UMGameAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        UMGameAgent.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void startLevel(Activity activity, String level) {
        MyLog.hsgLog().i("开启新关卡统计");
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise. Level events sent from a game thread are therefore recorded after the method
        // returns, in the order they were posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.startLevel(level);
            }
        });
    }

    @Override
    public void finishLevel(Activity activity, String level) {
        MyLog.hsgLog().i("通过成功统计");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.finishLevel(level);
            }
        });
    }

    @Override
    public void failLevel(Activity activity, String level) {
        MyLog.hsgLog().i("通关失败统计");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.failLevel(level);
            }
        });
    }

}
