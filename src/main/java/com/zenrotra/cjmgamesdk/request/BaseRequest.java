/*
 * Base for the SDK's server requests: each subclass keeps an Activity and sends itself through
 * send.
 */
package com.zenrotra.cjmgamesdk.request;

import android.app.Activity;

import com.zenrotra.cjmgamesdk.net.RequestParams;
import com.zenrotra.cjmgamesdk.callback.OnBaseResponseListener;

public abstract class BaseRequest {
    public Activity activity;

    public abstract void send(final RequestParams params, final OnBaseResponseListener requestListener);
}
