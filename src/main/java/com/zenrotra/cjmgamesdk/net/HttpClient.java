/*
 * Sends a URL-encoded form by POST on a new thread and turns the server's JSON reply into a
 * success or error callback. post builds the full URL from the base address plus path, and its
 * thread calls send, which writes the output of encode and reads the whole body as UTF-8.
 * Transport failures and non-200 statuses become IOException and go to onError with the exception
 * text. Otherwise the parsed body decides between onSuccess and onError.
 */
package com.zenrotra.cjmgamesdk.net;

import android.content.Context;

import com.zenrotra.cjmgamesdk.callback.OnHttpRequestListener;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs a form to the ad server off the main thread. The server's base address is the manifest
 * meta-data CJMSDK_SERVER_URL. It answers {"code":0,"msg":"…","data":…}: code 0 is a success with
 * data as text; any other code, or a failed connection, is an error. The listener is called on
 * the request's own thread.
 */
public class HttpClient {
    public static final String SERVER_URL_KEY = "CJMSDK_SERVER_URL";
    private static final int TIMEOUT_MS = 10000;

    private final Context context;
    /**
     * Sent only as the Content-Type header. encode always produces form encoding, so changing this
     * changes the header, not the body, for every later post on this instance.
     */
    private String contentType = "application/x-www-form-urlencoded";

    public HttpClient(Context context) {
        this.context = context;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void post(final RequestParams params, final String path, final OnHttpRequestListener listener) {
        // Resolved on the caller's thread before the request thread starts, so a meta-data change
        // made afterwards does not affect this request.
        final String url = AppUtils.getMetaData(context, SERVER_URL_KEY) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = send(url, params);
                } catch (IOException e) {
                    DebugLog.getInstance().info("请求失败；url = " + url + ", " + e);
                    listener.onError(e.toString());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing or non-numeric code counts as -1, so only an explicit 0 is a
                    // success. onSuccess gets both the raw body and data as text, which is empty
                    // when data is absent.
                    if (json.optInt("code", -1) == 0) {
                        listener.onSuccess(body, json.optString("data"));
                    } else {
                        listener.onError(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Reached when the body is not a JSON object, for example a page of HTML
                    // served with status 200.
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }

    private String send(String url, RequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(params).getBytes("UTF-8"));
            }
            // getResponseCode sends the request and waits for the reply. Any status other than
            // 200, 204 included, is thrown so that post reports it like a connection failure.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Joins the fields in the map's insertion order as key=value pairs separated by &, each part
     * URL-encoded in UTF-8 with spaces as +. A null value becomes empty, so {a=1, b=null} gives
     * a=1&b=, and an empty map gives an empty body.
     */
    private static String encode(RequestParams params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = field.getValue() == null ? "" : field.getValue();
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }
}
