/*
 * A lazily created, lock-guarded singleton of AdSdkServiceImpl, so every getInstance caller shares
 * one GifAdManager.
 */
package com.zenrotra.cjmgamesdk;

/**
 * The GIF ad SDK as one instance per process, for hosts that do not hold their own
 * AdSdkServiceImpl (the common SDK's CJMManager).
 */
public class CJMPlatform extends AdSdkServiceImpl {
    private static CJMPlatform instance;

    public static synchronized CJMPlatform getInstance() {
        if (instance == null) {
            instance = new CJMPlatform();
        }
        return instance;
    }
}
