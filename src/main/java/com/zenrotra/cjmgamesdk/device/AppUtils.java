/*
 * Stateless helpers used across the GIF ad SDK. They build JSON result text for Unity, read
 * manifest meta-data and package versions, report the network type, and derive file names from
 * URLs. They also open a download page and convert dp to pixels. The lookups that can fail fall
 * back to "", 0 or "none" instead of throwing.
 */
package com.zenrotra.cjmgamesdk.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App, manifest and conversion helpers of the GIF ad SDK.
 */
public class AppUtils {

    public static boolean isNotEmpty(String str) {
        // Only null and "" count as empty; a string of spaces counts as not empty.
        return str != null && str.length() > 0;
    }

    /**
     * The text sent to Unity: {"success":…,"content":…}.
     */
    public static String buildResult(boolean success, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", success);
            // A null content leaves out the "content" key, because JSONObject.put removes the
            // mapping for a null value.
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Manifest meta-data as text, so a value written as digits (stored as a number) reads as
     * those digits. An absent key gives "".
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metaData bundle and a missing key both end as "". A digits-only manifest
            // value such as 945000001, held as an Integer, reads back as "945000001".
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 游戏版本号 (versionCode)
     */
    public static int getGameBuild(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Gives 0 when the package cannot be found.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * 游戏版本名 (versionName)
     */
    public static String getGameVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "wifi", "mobile", or "none" without a connected network.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network other than Wi-Fi, ethernet included, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * The url's file name without query and extension, e.g. "ad" for "http://host/gif/ad.gif?v=2".
     */
    public static String getFileName(String url) {
        // getLastPathSegment leaves out the query, so "ad.gif?v=2" yields "ad.gif", and the last
        // dot at index 2 gives "ad". A name whose only dot comes first, like ".gif", is kept
        // whole.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 打开下载页
     */
    public static void openDownloadUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts whatever activity handles ACTION_VIEW for the URL; if none can, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(intent);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28 px.
        return (int) (dp * density + 0.5f);
    }
}
