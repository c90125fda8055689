package com.zenrotra.cjmgamesdk.callback;

public interface OnHttpRequestListener {
    /**
     * @param responseStr the whole response body
     * @param msg         the response's data field as text
     */
    void onSuccess(String responseStr, String msg);

    void onError(String msg);
}
