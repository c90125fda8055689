// Stand-in (stubs/) for the CSJ ad SDK, which no public registry serves.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the CSJ ad SDK's video loader. A slot without a code id fails; any other slot
 * "loads" an ad, then reports it cached. Every answer is posted to the main looper, so it
 * arrives after the call returns, as a network load would.
 */
public class TTAdNative {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadRewardVideoAd " + slot);
        if (isEmpty(slot.getCodeId())) {
            postError(listener::onError);
            return;
        }
        mainHandler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
        mainHandler.post(listener::onRewardVideoCached);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadFullScreenVideoAd " + slot);
        if (isEmpty(slot.getCodeId())) {
            postError(listener::onError);
            return;
        }
        mainHandler.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
        mainHandler.post(listener::onFullScreenVideoCached);
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private void postError(final ErrorListener listener) {
        mainHandler.post(() -> listener.onError(40004, "empty code id"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
