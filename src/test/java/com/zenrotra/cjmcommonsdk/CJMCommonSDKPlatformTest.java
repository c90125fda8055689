/*
 * Drives the Cocos-facing platform singleton through a plain Activity against the ad server. It
 * checks that each ad call reports its outcome once, as type and message, to the callback it was
 * given, and that the float sizes come back as plain numbers.
 */
package com.zenrotra.cjmcommonsdk;

import static com.zenrotra.testing.Hosts.await;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.testing.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adserver.CjmAdServer;

@RunWith(RobolectricTestRunner.class)
public class CJMCommonSDKPlatformTest {

    @Test
    public void cocosCallsDeliverTheOutcomesToTheirCallback() throws Exception {
        CjmAdServer server = Hosts.startAdServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CJMCommonSDKPlatform platform = CJMCommonSDKPlatform.getInstance();
        List<String> results = new ArrayList<>();
        OnCjmResultCallback callback = (type, result) -> results.add(type + " " + result);
        try {
            platform.onCreate(activity);
            platform.onResume(activity);
            // The permission is answered as denied, yet the test waits until the activation
            // request reaches the server before asking for any ad.
            platform.onRequestPermissionsResult(activity, 0, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            await("the activation", () -> !server.requests().isEmpty());

            platform.showRewardVideo(activity, "945000001", "user-7", "gem", 5, 1, callback);
            await("the reward", () -> results.size() == 1);
            // An empty placement id fails the load. The failure still arrives through the same
            // callback, as the second result.
            platform.showFullScreenVideo(activity, "", 1, callback);
            await("the load failure", () -> results.size() == 2);
            platform.showGifAd(10, 20, 0, 1f, 0.9f, "#3366ff", "#ffffff", callback);
            await("the GIF ad", () -> results.size() == 3);

            assertEquals(List.of("CJM_REWARD_COMPLETE 激励视频播放广告完毕", "CJM_FULLSCREEN_FAIl 全视频广告下载出错: empty code id",
                    "CJM_SHOWGIF_SUCCESS gif广告显示成功"), results);
            // Here the sizes are returned directly; the Unity variant sends the same width, 150,
            // to Unity as text.
            assertEquals(150, platform.getFloatWidth(activity, 0.5f));
            assertEquals(52, platform.getFloatHeight(activity, 0.1f));
        } finally {
            // Runs even when an assertion fails, so that a shown ad held by the singleton or a
            // running server does not carry into later tests.
            platform.dismissAd();
            server.stop();
        }
    }
}
