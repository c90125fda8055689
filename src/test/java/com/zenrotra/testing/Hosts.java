/*
 * Test helpers that play the part of the surroundings the SDK runs in. startAdServer and
 * setMetaData shape what the SDK finds at the manifest's server address and game settings, and
 * answerPhoneState acts as the permission dialog. await pumps the main looper so that results
 * posted by background threads are delivered, and logs and unityMessages read back what was
 * written to Robolectric's log.
 */
package com.zenrotra.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.net.HttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.CjmAdServer;

/**
 * What the hosts do around the SDK under Robolectric: the ad server, the permission dialog,
 * Android's main looper, and what reached Unity.
 */
public final class Hosts {
    private static final long TIMEOUT_MS = 10000;

    private Hosts() {
    }

    public static CjmAdServer startAdServer() throws Exception {
        // Starts the server at the address HttpClient reads from the same meta-data key, so the
        // SDK's requests reach it with no extra wiring.
        return CjmAdServer.start(AppUtils.getMetaData(RuntimeEnvironment.getApplication(), HttpClient.SERVER_URL_KEY));
    }

    /**
     * Changes a manifest meta-data value, as a game with other settings would have it.
     */
    public static void setMetaData(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the bundle held by Robolectric's package manager, so meta-data reads made after
        // this call see the new value.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString(key, value);
    }

    /**
     * The user's answer to the phone-state permission dialog the SDK opened.
     */
    public static void answerPhoneState(Activity activity, boolean grant) {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        if (grant) {
            // Granted before the callback runs, so a permission check made inside it already sees
            // the grant; request code 0 is passed as it stands.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        activity.onRequestPermissionsResult(0, permissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /**
     * Runs Android's main looper until done holds, for at most ten seconds.
     */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Idled on every pass, because background threads hand their results over as posted
            // main-thread work. done is checked after each idle, so work posted during the sleep
            // runs before the next check.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // After ten seconds, fails with the reason named, for example "timed out waiting
                // for the reward".
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Keeps only each entry's message, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * What reached UnityPlayer.UnitySendMessage, each as object.method(message).
     */
    public static List<String> unityMessages() {
        return logs("Unity");
    }
}
