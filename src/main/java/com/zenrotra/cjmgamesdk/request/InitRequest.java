/*
 * Reports device model, screen size, platform, system version, game build and version, network
 * type, the SDK version and a first-launch flag to the init path. The raw response string is
 * passed to the listener on success, and the error message on failure.
 */
package com.zenrotra.cjmgamesdk.request;

import android.app.Activity;

import com.zenrotra.cjmgamesdk.net.HttpClient;
import com.zenrotra.cjmgamesdk.net.RequestParams;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DeviceInfo;
import com.zenrotra.cjmgamesdk.device.Prefs;

public class InitRequest extends BaseRequest {
    public InitRequest(Activity activity) {
        this.activity = activity;
    }

    public String getPath() {
        return "/sdk/init";
    }

    @Override
    public void send(RequestParams params, final OnBaseResponseListener requestListener) {
        RequestParams requestParams = RequestParams.create();
        requestParams.put("device_type", DeviceInfo.getModel());
        requestParams.put("device_resolution", DeviceInfo.getScreenSize(activity));
        requestParams.put("system_type", DeviceInfo.getPlatform());
        // Numeric values are turned into strings by concatenation with an empty string before
        // being put.
        requestParams.put("system_version", DeviceInfo.getSdkVersion() + "");
        requestParams.put("game_build", AppUtils.getGameBuild(activity) + "");
        requestParams.put("game_version", AppUtils.getGameVersion(activity));
        requestParams.put("network_type", AppUtils.getNetworkType(activity));
        requestParams.put("sdk_version", "android_1.0.20190514");
        // Sends "1" until an init request has succeeded once, then "0".
        requestParams.put("first", Prefs.isFirst(activity) ? "1" : "0");
        requestParams.put("bid", AppUtils.getMetaData(activity, "CJMSDK_GAMEID"));
        requestParams.put("marker", DeviceInfo.getDeviceId(activity));

        HttpClient httpClient = new HttpClient(activity);
        httpClient.setContentType("application/x-www-form-urlencoded");
        httpClient.post(requestParams, getPath(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String responseStr, String data) {
                requestListener.onSuccess(responseStr);
                // The first-launch flag is cleared only after success, so failed attempts keep
                // sending "1".
                Prefs.setFirst(activity, false);
            }

            @Override
            public void onError(String msg) {
                // requestListener must be non-null, since both callbacks call it without checking.
                requestListener.onFail(msg);
            }
        });
    }
}
