/*
 * Reports whether an image was displayed, with a message on failure.
 */
package com.zenrotra.cjmgamesdk.callback;

public interface OnDisplayImgListener {
    void onDisplaySuccess();

    void onDisplayFail(String msg);
}
