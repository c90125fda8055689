/*
 * Success carries an untyped result object, while failure carries text only.
 */
package com.zenrotra.cjmgamesdk.callback;

/**
 * Outcome of a request to the ad server.
 */
public interface OnBaseResponseListener {
    void onSuccess(Object result);

    void onFail(String result);
}
