/*
 * Starts TeaAgent analytics once, in the app's main process only. The app name, channel and app id
 * are read through CommonUtils from the manifest meta-data. init filters by process; doInit builds
 * the config, starts the agent and turns on debug output.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

public class AppLogHolder {

    public static void init(Context context) {
        String processName = CommonUtils.getProcessName(context);
        String packageName = context.getPackageName();
        // A process whose name differs from the package name skips setup, so secondary processes
        // never start the agent.
        if (!packageName.equals(processName)) {
            return;
        }

        doInit(context);
    }

    private static void doInit(Context context) {
        TeaConfigBuilder configBuilder = TeaConfigBuilder.create(context)
                .setAppName(getAppName(context))
                .setChannel(getAppChannel(context))
                .setAid(getAppLogAppId(context));

        TeaAgent.init(configBuilder.createTeaConfig());
        TeaAgent.setDebug(true);
    }

    private static String getAppName(Context context) {
        return CommonUtils.getAppName(context);
    }

    private static String getAppChannel(Context context) {
        return CommonUtils.getMetaDataString(context, CommonUtils.CJMCOMMON__CSJ_APPlOG_APPCHANNEL);
    }

    private static int getAppLogAppId(Context context) {
        return CommonUtils.getMetaDataInt(context, CommonUtils.CJMCOMMON__CSJ_APPlOG_APPID);
    }

}
