/*
 * HTTP outcome: the body and its data field on success, or a message on error.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnHttpRequestListener {
    /**
     * @param responseStr the whole response body
     * @param data        the response's data field as text
     */
    void onSuccess(String responseStr, String data);

    void onError(String msg);
}
