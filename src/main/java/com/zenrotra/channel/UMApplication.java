/*
 * Application-level setup for Umeng analytics. initUmeng enables SDK logging, initializes
 * UMConfigure with fixed arguments and switches MobclickAgent to automatic page collection;
 * initCsj does nothing.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.ApplicationService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMApplication implements ApplicationService {

    @Override
    public void initUmeng(Context context, int type, String appkey) {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MyLog.hsgLog()
                .i("友盟SDK初始化");
    }

    @Override
    public void initCsj(Context context) {

    }

}
