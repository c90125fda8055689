/*
 * Forwards each Android lifecycle call of this activity to the CJMCommonSDKPlatform singleton, and
 * calls super first in every override. The methods whose SDK counterpart needs the activity pass
 * this one along. The start, restart, stop and new-intent forwards go without it.
 */
package com.zenrotra.examples;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;

/**
 * The part a Cocos game's own AppActivity plays: it forwards its lifecycle to
 * CJMCommonSDKPlatform.getInstance().
 */
public class CocosExampleActivity extends Activity {
    /**
     * Fetched when the activity is constructed, so the singleton exists before onCreate and is the
     * same object that later getInstance calls return.
     */
    private final CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the SDK only through this forward.
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog's answer reaches the SDK only through this forward.
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
