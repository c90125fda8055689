/*
 * Gathers device details for the SDK: platform name, model, OS level, screen size and an
 * identifier. getDeviceId tries its sources in order: the phone IMEI, then the Android ID, then an
 * id already stored through Prefs. Only when all three are empty does it make a random id and pass
 * it to Prefs.saveDeviceId, which the third step reads back on later calls.
 */
package com.zenrotra.cjmgamesdk.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.UUID;

/**
 * 获取设备信息
 */
public class DeviceInfo {
    /**
     * 设备类型
     */
    public static String getPlatform() {
        return "android";
    }

    /**
     * 设备型号
     */
    public static String getModel(){
        String m = "";
        if (Build.MODEL != null) {
            // The pattern matches any run of whitespace, so every space is dropped: a model of
            // "Pixel 7 Pro" becomes "Pixel7Pro".
            m = Build.MODEL.trim().replaceAll("\\s*", "");
        }
        return m;
    }


    /**
     * 机器操作系统的版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceId(Context cxt){
        String deviceId;

        deviceId = getImei(cxt);
        if (AppUtils.isNotEmpty(deviceId)){
            return deviceId;
        }

        deviceId = getAndroidId(cxt);
        if (AppUtils.isNotEmpty(deviceId)){
            return deviceId;
        }

        deviceId = Prefs.getDeviceId(cxt);
        if (AppUtils.isNotEmpty(deviceId)){
            return deviceId;
        }

        // A random UUID has 36 characters, four of them hyphens, so this leaves 32 hex digits.
        deviceId = UUID.randomUUID().toString().replace("-", "");
        Prefs.saveDeviceId(cxt, deviceId);

        return deviceId;
    }

    /**
     * 获得屏幕尺寸
     */
    public static String getScreenSize(Context cxt){
        Point point = new Point();
        WindowManager wm = (WindowManager)cxt.getSystemService(Context.WINDOW_SERVICE);

        // getRealSize covers the whole display, system bars included, and gives width first for
        // the current orientation, for example "1080*2400" in pixels.
        wm.getDefaultDisplay().getRealSize(point);

        return point.x+"*"+point.y;
    }

    @SuppressLint("MissingPermission")
    private static String getImei(Context cxt) {
        String imei;

        TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 23 the phone-state permission is checked at run time. Without it the result is
        // null, so the caller falls back to the next source. From API 29 an ordinary app is refused
        // even with it, which also gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cxt.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                imei = null;
            }else{
                try {
                    // On success this branch returns at once, so only empty results reach the log
                    // line below.
                    return telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    imei = null;
                }
            }
        }else {
            imei = telephonyManager.getDeviceId();
        }

        DebugLog.getInstance().info("deviceId = "+imei);
        return imei;
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context cxt){
        String id = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (AppUtils.isNotEmpty(id)){
            //部分手机无法获取厂商设定的androidid，会出现9774d56d682e549c的问题，需要在这里进行处理
            // It counts as no id, so getDeviceId falls back to the saved random id.
            if(TextUtils.equals(id,"9774d56d682e549c")){
                id = null;
            }
        }
        return id;
    }
}
