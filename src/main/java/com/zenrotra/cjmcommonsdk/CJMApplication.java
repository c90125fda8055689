/*
 * Application subclass that, when created, builds an ApplicationImpl, initialises it with this
 * context through initCsj, and then calls initUmeng with this context, 0 and an empty string, in
 * that order.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Application;

import com.zenrotra.cjmcommonsdk.impl.ApplicationImpl;
import com.zenrotra.cjmcommonsdk.itf.ApplicationService;

/**
 * a new Application
 * if you had one, please extends this :) :)
 **/

public class CJMApplication extends Application{
    private ApplicationService applicationService;

    public CJMApplication(){
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationService = new ApplicationImpl();

        applicationService.initCsj(this);
        applicationService.initUmeng(this, 0, "");
    }
}
