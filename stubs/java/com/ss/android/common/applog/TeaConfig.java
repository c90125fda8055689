// Stand-in (stubs/) for CSJ AppLog, which no public registry serves.
package com.ss.android.common.applog;

/**
 * Stand-in for CSJ AppLog's configuration: the app name, channel and app id it reports under.
 */
public class TeaConfig {
    String appName;
    String channel;
    int aid;

    @Override
    public String toString() {
        return "appName=" + appName + " channel=" + channel + " aid=" + aid;
    }
}
