// Stand-in (stubs/) for Umeng analytics; Maven Central serves only its asms.
package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng's analytics agent: logs the page collection mode it is given.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    /**
     * Only AUTO exists here; Umeng's own PageMode also has MANUAL.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "setPageCollectionMode " + mode);
    }
}
