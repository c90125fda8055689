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
    private static final int EMPTY_CODE_ID = 40004;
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
            mainHandler.post(() -> listener.onError(EMPTY_CODE_ID, "empty code id"));
            return;
        }
        mainHandler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
        mainHandler.post(listener::onRewardVideoCached);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "loadFullScreenVideoAd " + slot);
        if (isEmpty(slot.getCodeId())) {
            mainHandler.post(() -> listener.onError(EMPTY_CODE_ID, "empty code id"));
            return;
        }
        mainHandler.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
        mainHandler.post(listener::onFullScreenVideoCached);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
