/*
 * Tests the Unity-facing activity under Robolectric. It checks what start-up sends to the SDKs,
 * read back from the TTAdSdk, TeaAgent and Umeng log tags, and how each ad, level or size call
 * reaches Unity. Every Unity result goes to one game object and a per-feature method name given
 * through the setters, so most tests call setNames first and build the expected messages with
 * unity. Hosts.await runs the main looper until the results posted by background work have
 * arrived.
 */
package com.zenrotra.cjmcommonsdk;

import static com.zenrotra.testing.Hosts.await;
import static com.zenrotra.testing.Hosts.logs;
import static com.zenrotra.testing.Hosts.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.GifAdManager;
import com.zenrotra.cjmgamesdk.device.DeviceInfo;
import com.zenrotra.testing.Hosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import adserver.CjmAdServer;

@RunWith(RobolectricTestRunner.class)
public class CJMCommonSDKUnityPlatformTest {
    /**
     * JUnit creates a new test instance for every test, so each test gets its own freshly set-up,
     * resumed activity.
     */
    private final ActivityController<CJMCommonSDKUnityPlatform> controller = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup();
    private final CJMCommonSDKUnityPlatform activity = controller.get();
    private CjmAdServer server;

    @After
    public void dismissAndStop() {
        // The GIF ad state is shared across instances; dismiss resets what a test left shown.
        activity.dismissAd();
        if (server != null) {
            server.stop();
        }
    }

    private void setNames() {
        activity.setUnityGameObjectName("Sdk");
        activity.setUnityShowRewardCallbackName("OnReward");
        activity.setUnityShowFullScreenCallbackName("OnFullScreen");
        activity.setUnityShowAdGifCallback("OnGif");
        activity.setUnityGetFloatWidthCallbackName("OnWidth");
        activity.setUnityGetFloatHeightCallbackName("OnHeight");
    }

    /**
     * Builds the object.method(message) form in which the hosts record UnitySendMessage, with the
     * message made by CommonUtils.getCallbackResult from type and result.
     */
    private static String unity(String method, String type, String result) {
        return "Sdk." + method + "(" + CommonUtils.getCallbackResult(type, result) + ")";
    }

    @Test
    public void appStartSetsUpCsjAppLogAndUmeng() {
        // Start-up ran before the test body, so these lists are complete; for TeaAgent and Umeng,
        // the activity's onResume is the last entry.
        assertEquals(List.of("init appId=5001234 appName=CJM SDK Demo", "requestPermissionIfNecessary"), logs("TTAdSdk"));
        assertEquals(List.of("init appName=CJM SDK Demo channel=demo aid=164321", "setDebug true", "onResume CJMCommonSDKUnityPlatform"), logs("TeaAgent"));
        assertEquals(List.of("setLogEnabled true", "init com.zenrotra.cjmgamesdk deviceType=1", "setPageCollectionMode AUTO",
                "UMGameAgent.init CJMCommonSDKUnityPlatform", "UMGameAgent.onResume CJMCommonSDKUnityPlatform"), logs("Umeng"));

        // A game whose manifest gives its label as plain text, not a string resource.
        Application app = RuntimeEnvironment.getApplication();
        // labelRes 0 makes the app label plain manifest text instead of a resource. Running
        // onCreate again repeats the start-up, and its TTAdSdk entry, the third, carries
        // appName=null.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.labelRes = 0;
        app.onCreate();
        assertEquals("init appId=5001234 appName=null", logs("TTAdSdk").get(2));
    }

    @Test
    public void rewardedVideoLoadsThePlacementForTheUserAndRewardsUnity() {
        setNames();
        // An empty user id and an empty reward name fall back to the device id and a default
        // reward name, as the TTAdSdk entry checked below shows. An empty code id is rejected as a
        // load failure.
        activity.showRewardVideo("945000001", "", "", 0, 1);
        await("the reward", () -> unityMessages().size() == 1);
        activity.showRewardVideo("", "user-7", "gem", 5, 1);
        await("the load failure", () -> unityMessages().size() == 2);

        assertEquals(List.of(unity("OnReward", "complete", "激励视频播放广告完毕"),
                unity("OnReward", "loadFail", "激励视频广告下载出错: empty code id")), unityMessages());
        List<String> csj = logs("TTAdSdk");
        assertTrue(csj.contains("loadRewardVideoAd codeId=945000001 userID=" + DeviceInfo.getDeviceId(activity) + " reward=0 金币"));
        assertTrue(csj.contains("loadRewardVideoAd codeId= userID=user-7 reward=5 gem"));
    }

    @Test
    public void fullScreenVideoCompletesThenCloses() {
        setNames();
        activity.showFullScreenVideo("945000002", 1);
        // One successful show sends two messages, complete and then close, so the wait is for two.
        await("the close", () -> unityMessages().size() == 2);
        activity.showFullScreenVideo("", 1);
        await("the load failure", () -> unityMessages().size() == 3);

        assertEquals(List.of(unity("OnFullScreen", "complete", "全视频广告播放完毕"), unity("OnFullScreen", "close", "关闭全视频广告"),
                unity("OnFullScreen", "loadFail", "全视频广告下载出错: empty code id")), unityMessages());
    }

    @Test
    public void cancelLoadVideoStopsThePendingVideoOnly() {
        setNames();
        activity.showFullScreenVideo("945000002", 1);
        activity.cancelLoadVideo();
        // Runs the queued main-thread work once, so anything the cancelled video would have posted
        // has had its chance; nothing may reach Unity.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), unityMessages());

        // A reward video shown after the cancel plays normally; the cancel affected only the
        // pending full-screen video.
        activity.showRewardVideo("945000001", "user-7", "gem", 5, 1);
        await("the reward", () -> unityMessages().size() == 1);
        assertEquals(List.of(unity("OnReward", "complete", "激励视频播放广告完毕")), unityMessages());
    }

    @Test
    public void levelEventsReachUmengInOrder() {
        activity.startLevel("L1");
        activity.finishLevel("L1");
        activity.failLevel("L2");

        List<String> umeng = logs("Umeng");
        // Only the last three entries are compared, because start-up has already written to this
        // tag.
        assertEquals(List.of("startLevel L1", "finishLevel L1", "failLevel L2"), umeng.subList(umeng.size() - 3, umeng.size()));
    }

    @Test
    public void pauseAndResumeReachAppLogAndUmeng() {
        // Pause and then resume, so the last two entries of each tag must appear in that order.
        controller.pause().resume();

        List<String> teaAgent = logs("TeaAgent");
        List<String> umeng = logs("Umeng");
        assertEquals(List.of("onPause CJMCommonSDKUnityPlatform", "onResume CJMCommonSDKUnityPlatform"), teaAgent.subList(teaAgent.size() - 2, teaAgent.size()));
        assertEquals(List.of("UMGameAgent.onPause CJMCommonSDKUnityPlatform", "UMGameAgent.onResume CJMCommonSDKUnityPlatform"), umeng.subList(umeng.size() - 2, umeng.size()));
    }

    @Test
    public void gifAdGoesThroughTheCjmChannel() throws Exception {
        server = Hosts.startAdServer();
        setNames();
        // Granting the permission lets the activation request go out. The GIF ad is shown only
        // after that request has reached the server.
        Hosts.answerPhoneState(activity, true);
        await("the activation", () -> !server.requests().isEmpty());
        activity.showGifAd(10, 20, 0, 1f, 0.9f, "#3366ff", "#ffffff");
        await("the show", () -> unityMessages().size() == 1);
        // The ad is dismissed before the second show. The later check that gifView has no parent
        // therefore shows that the failed show did not attach it.
        activity.dismissAd();
        // The next show uses the new game id, as the unknown-id message it brings shows.
        Hosts.setMetaData("CJMSDK_GAMEID", "99999");
        activity.showGifAd(10, 20, 0, 1f, 0.9f, "#3366ff", "#ffffff");
        await("the failure", () -> unityMessages().size() == 2);
        // Size results also go to Unity as text, after the two GIF messages.
        activity.getFloatWidth(0.5f);
        activity.getFloatHeight(1f);

        assertTrue(server.requests().get(0).startsWith("POST /sdk/init"));
        assertNull(GifAdManager.gifView.getParent());
        assertEquals(List.of(unity("OnGif", "showGif", "gif广告显示成功"), unity("OnGif", "showGif", "unknown game id: 99999"),
                unity("OnWidth", "floatWidth", "150"), unity("OnHeight", "floatHeight", "260")), unityMessages());
    }

    @Test
    public void resultsReachUnityOnlyOnceBothNamesAreSet() {
        activity.getFloatWidth(1f);
        activity.setUnityGameObjectName("Sdk");
        activity.getFloatWidth(1f);
        activity.setUnityGetFloatWidthCallbackName("OnWidth");
        activity.getFloatWidth(1f);

        // Only the third call, with both names set, reaches Unity. The first two only log, under
        // the hsg tag, which name is missing.
        assertEquals(List.of(unity("OnWidth", "floatWidth", "300")), unityMessages());
        List<String> log = logs("hsg");
        assertTrue(log.contains("unityGameObjectName is null ! "));
        assertTrue(log.contains("methodName is null ! "));
    }
}
