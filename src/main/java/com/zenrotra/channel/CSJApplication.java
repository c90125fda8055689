/*
 * Application-level setup for the CSJ channel. initCsj starts the ad manager, then TeaAgent
 * analytics through AppLogHolder, and logs the step; initUmeng does nothing here.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.ApplicationService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

public class CSJApplication implements ApplicationService {

    @Override
    public void initCsj(Context context) {
        // 初始化 穿山甲
        AdManagerHolder.init(context);

        // 初始化 应用日志
        AppLogHolder.init(context);

        MyLog.hsgLog()
                .i("穿山甲广告SDK初始化");
    }

    @Override
    public void initUmeng(Context context, int type, String appkey) {

    }

}
