package com.zenrotra.cjmcommonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CommonUtils {
    // 穿山甲所需要的参数
    // 穿山甲AppID
    public static final String CJMCOMMON__CSJ_APPID = "cjmcommon_csj_appid";
    // 穿山甲激励视频ID
    public static final String CJMCOMMON__CSJ_REWARDID = "cjmcommon_csj_rewardid";
    // 穿山甲全屏视频ID
    public static final String CJMCOMMON__CSJ_FULLSCREENID = "cjmcommon_csj_fullscreenid";

    // 穿山甲日志所需要填写的参数
    //穿山甲AppLog_appID
    public static final String CJMCOMMON__CSJ_APPlOG_APPID = "cjmcommon_csj_applog_appid";
    //穿山甲AppLog_渠道名称
    public static final String CJMCOMMON__CSJ_APPlOG_APPCHANNEL = "cjmcommon_csj_applog_appchannel";

    // 检查当前字段是否是空
    public static boolean checkNullMethod(String method) {
        // Returns false for null, empty or whitespace-only input, and for the literal text "null"
        // after trimming. Everything else returns true.
        boolean isNormal = true;
        if (method == null) {
            isNormal = false;
        } else {
            String m = method.trim();
            if (m == null || m.length() == 0 || m.equals("null") || m.equals("")) {
                isNormal = false;
            }
        }
        return isNormal;
    }

    /**
     * 获取程序Lable
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        // Returns null when the package lookup fails or the label is not a string resource.
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            int labelRes = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取清单文件的String
     * @param context
     * @param key
     * @return
     */
    public static String getMetaDataString(Context context, String key){
        // The "" default survives only when the package lookup fails or there is no meta-data. A
        // key absent from the meta-data makes Bundle.getString return null.
        String value = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                value = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static int getMetaDataInt(Context context, String key) {
        // Manifest meta-data written as digits, such as 123, is stored as an int, so
        // getMetaDataString returns null for it. Read such values here. The result is 0 on lookup
        // failure, with no meta-data and for an absent key.
        int result = 0;

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                result = appInfo.metaData.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getProcessName(Context context) {
        // Stays null if no running process matches the current pid or the lookup throws. The
        // catch-all also covers a null process list.
        String processName = null;

        try {
            int ownProcessId = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am
                    .getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == ownProcessId) {
                    MyLog.hsgLog().i("processName = " + process.processName);
                    processName = process.processName;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return processName;
    }

    /**
     * 回调获取结果
     * @param callbackType      回调类型
     * @param callbackResult    回调结果
     * @return  返回json字符串
     */
    public static String getCallbackResult(String callbackType, String callbackResult){
        // Produces {"callbackType":…, "callbackResult":…}. A null argument leaves its key out,
        // because JSONObject.put with null removes the mapping.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callbackType", callbackType);
            jsonObject.put("callbackResult", callbackResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
