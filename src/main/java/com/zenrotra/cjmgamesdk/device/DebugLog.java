/*
 * Writes info-level messages to the Android log, each prefixed with the tag, thread name, file,
 * line and method of the code that called info. A shared instance is created on first use, and the
 * static enabled flag turns all output off.
 */
package com.zenrotra.cjmgamesdk.device;

import android.util.Log;

import java.util.Hashtable;

/**
 * 自定义Log工具
 *
 */
public class DebugLog {

    public static boolean enabled = true;
    private static DebugLog instance;
    private static Hashtable<String, DebugLog> instances = new Hashtable<>();
    private String tag;

    private DebugLog(String tag){
        this.tag = tag;
    }

    /**
     * 获得单例示例
     */
    public static DebugLog getInstance(){
        if(instance == null){
            instance = new DebugLog("hsg");
        }
        return instance;
    }

    /**
     * 获得调用堆栈信息
     */
    private String getCallerInfo(){
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        if(stes == null) return null;
        // The stack is read from its top, skipping native frames, Thread's own frames
        // (getStackTrace itself) and this class's frames, so the first frame left is whoever
        // called info.
        for(StackTraceElement ste : stes){
            if(ste.isNativeMethod()) continue;
            if(ste.getClassName().equals(Thread.class.getName())) continue;
            if(ste.getClassName().equals(this.getClass().getName())) continue;
            return this.tag + "-[ " + Thread.currentThread().getName() + "; " + ste.getFileName() + "; " + ste.getLineNumber() +"-line; " + ste.getMethodName() + " ]";
        }
        return null;
    }

    /**
     *Log-Info
     */
    public void info(Object msg){
        if(!enabled) return;
        String info = getCallerInfo();
        info = info != null ? info + " - " + msg : msg.toString();
        Log.i("示例推广SDK", info);
    }
}
