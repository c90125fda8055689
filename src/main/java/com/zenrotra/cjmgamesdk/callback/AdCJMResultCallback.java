/*
 * Reports init and GIF-show outcomes as a success or fail enum value with text content.
 */
package com.zenrotra.cjmgamesdk.callback;

/**
 * Results of the GIF ad SDK, handed to the caller of init.
 */
public interface AdCJMResultCallback {
    enum CJMCallbackEnum {
        CJM_INIT_SUCCESS,
        CJM_INIT_FAIL,
        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_FAIL
    }

    void onCallback(CJMCallbackEnum type, String content);
}
