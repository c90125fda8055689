/*
 * Reports an ad click to the server. send adds the game id and device marker to the caller's
 * params and posts them as a form to the click path. A successful reply is ignored, and an error
 * is passed on only when a listener is given.
 */
package com.zenrotra.cjmgamesdk.request;

import android.app.Activity;

import com.zenrotra.cjmgamesdk.net.HttpClient;
import com.zenrotra.cjmgamesdk.net.RequestParams;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DeviceInfo;

public class ClickRequest extends BaseRequest {

    public ClickRequest(Activity activity) {
        this.activity = activity;
    }

    public String getPath() {
        return "/sdk/click";
    }

    @Override
    public void send(RequestParams params, final OnBaseResponseListener listener) {
        // params must not be null, since bid and marker are put into the caller's object before
        // posting.
        params.put("bid", AppUtils.getMetaData(activity, "CJMSDK_GAMEID"));
        params.put("marker", DeviceInfo.getDeviceId(activity));
        HttpClient httpClient = new HttpClient(activity);
        httpClient.setContentType("application/x-www-form-urlencoded");

        httpClient.post(params, getPath(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String responseStr, String data) {

            }

            @Override
            public void onError(String msg) {
                // GifAdManager sends the click report with no listener.
                if (listener != null) {
                    listener.onFail(msg);
                }
            }
        });
    }
}
