package com.zenrotra.cjmcommonsdk.itf;

import android.content.Context;

/**
 * Channel application classes loaded by ApplicationImpl must implement this.
 */
public interface ApplicationService {
    /**
     * 初始化穿山甲
     * @param context
     */
    void initCsj(Context context);

    /**
     * 初始化友盟
     * @param context
     */
    void initUmeng(Context context, int appName, String channel);
}
