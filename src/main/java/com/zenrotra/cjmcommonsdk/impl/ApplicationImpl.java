/*
 * Loads two optional ApplicationService implementations by class name when constructed, then
 * forwards each init call to the matching one if it was found. When a class is not in the build,
 * its field stays null and the related init call does nothing; a class that exists but cannot be
 * instantiated makes the constructor throw.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.ApplicationService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * SDK application数据的实现实现
 */
public class ApplicationImpl implements ApplicationService {

    private ApplicationService csj;
    private ApplicationService umeng;

    public ApplicationImpl(){
        csj = (ApplicationService) getObject("com.zenrotra.channel.CSJApplication");
        umeng = (ApplicationService) getObject("com.zenrotra.channel.UMApplication");
    }

    /**
     * 初始化穿山甲
     * @param context
     */
    @Override
    public void initCsj(Context context) {
        if (csj != null) {
            csj.initCsj(context);
        }
    }

    /**
     * 初始化友盟
     * @param context
     */
    @Override
    public void initUmeng(Context context, int AppName, String channel) {
        if (umeng != null) {
            umeng.initUmeng(context, AppName, channel);
        }
    }

    /**
     * Returns null only for ClassNotFoundException; creation needs an accessible no-argument
     * constructor, and access or instantiation failures are rethrown as RuntimeException carrying
     * only the message.
     */
    private Object getObject(String className){
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (cls == null) {
            MyLog.hsgLog().i(className + " 类对象获取失败！！！");
            return  null;
        }
        try {
            return cls.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            throw  new RuntimeException(e.getMessage());
        }
    }
}
