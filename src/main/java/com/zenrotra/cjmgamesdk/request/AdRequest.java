/*
 * Fetches one GIF ad from the server, shows its image, and only then reports success to the
 * listener. send posts the game id and device marker. The HTTP callback parses the response into
 * an AdEntity and posts it as message 1 to ResponseHandler, which calls showAd on the handler's
 * thread. showAd passes the source URL to ImageLoader, whose success or failure is posted back as
 * message 2 or 3. HTTP errors go straight to message 3.
 */
package com.zenrotra.cjmgamesdk.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenrotra.cjmgamesdk.GifAdManager;
import com.zenrotra.cjmgamesdk.net.HttpClient;
import com.zenrotra.cjmgamesdk.net.RequestParams;
import com.zenrotra.cjmgamesdk.image.ImageLoader;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;
import com.zenrotra.cjmgamesdk.callback.OnDisplayImgListener;
import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DebugLog;
import com.zenrotra.cjmgamesdk.device.DeviceInfo;
import com.zenrotra.cjmgamesdk.entity.AdEntity;
import com.zenrotra.cjmgamesdk.entity.AdParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest extends BaseRequest {
    private AdParams params;
    /**
     * Created in the constructor, so it runs on the looper of the thread that built this request.
     */
    private ResponseHandler handler;
    private OnBaseResponseListener listener;
    /**
     * Set when message 1 arrives and handed to the listener when message 2 arrives.
     */
    private AdEntity ad = null;

    public AdRequest(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
        handler = new ResponseHandler();
    }

    public String getPath() {
        return "/sdk/give";
    }

    @Override
    public void send(RequestParams param, OnBaseResponseListener listener) {
        this.listener = listener;
        RequestParams requestParams = RequestParams.create();
        requestParams.put("type", "gif");
        requestParams.put("bid", AppUtils.getMetaData(activity, "CJMSDK_GAMEID"));
        requestParams.put("marker", DeviceInfo.getDeviceId(activity));

        HttpClient httpClient = new HttpClient(activity);
        httpClient.setContentType("application/x-www-form-urlencoded");
        httpClient.post(requestParams, getPath(), new OnHttpRequestListener() {
            @Override
            public void onSuccess(String responseStr, String data) {
                // Runs on the HTTP callback thread, so the parsed entity is handed to the handler
                // instead of being shown here.
                sendMessage(1, parseAd(data));
            }

            @Override
            public void onError(String msg) {
                sendMessage(3, msg);
            }
        });
    }

    /**
     * Always returns an entity. If the JSON is malformed, it comes back with no fields set, and
     * missing keys give 0 or an empty string through optLong and optString.
     */
    private AdEntity parseAd(String data) {
        AdEntity adEntity = new AdEntity();

        try {
            JSONObject adJsonobj = new JSONObject(data);
            adEntity.setId(adJsonobj.optLong("id"));
            adEntity.setDesc(adJsonobj.optString("desc"));
            adEntity.setDown(adJsonobj.optString("down"));
            adEntity.setSource(adJsonobj.optString("source"));
            adEntity.setIcon(adJsonobj.optString("icon"));
            adEntity.setName(adJsonobj.optString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adEntity;
    }

    // what 1: ad info received, 2: ad image shown, 3: failure
    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 starts image display, 2 means the image is shown and reports success, and
            // 3 carries a failure message for either step.
            switch (msg.what) {
                case 1:
                    ad = (AdEntity) msg.obj;
                    showAd(ad);
                    break;
                case 2:
                    listener.onSuccess(ad);
                    break;
                case 3:
                    listener.onFail((String) msg.obj);
                    break;
            }
        }
    }

    /**
     * Every callback goes through here, so both showAd and the listener are called on the
     * handler's thread.
     */
    private void sendMessage(int what, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private void showAd(AdEntity ad) {
        DebugLog.getInstance().info("Looper.myLooper() = " + Looper.myLooper());
        if (ad == null) {
            return;
        }
        // For example, a scale of 0.8 gives 200dp, which AppUtils.dip2px converts to pixels as the
        // ad's display width.
        int width = AppUtils.dip2px(activity, (params.getScale() * 250.0F));
        // No progress view is used, and GifAdManager.gifView must already exist.
        ImageLoader.getInstance().display(ad.getSource(), GifAdManager.gifView.getIvGifAd(), null, width, new OnDisplayImgListener() {
            @Override
            public void onDisplaySuccess() {
                DebugLog.getInstance().info("gif广告下载成功");
                // Message 2 makes the handler pass the stored ad to the listener's onSuccess.
                sendMessage(2, "gif广告下载成功");
            }

            @Override
            public void onDisplayFail(String msg) {
                DebugLog.getInstance().info("gif广告加载失败");
                sendMessage(3, msg);
            }
        });
    }
}
