/*
 * Exercises the Unity 3D activity end to end against the ad server: activation, showing, failing,
 * dismissing and clicking the GIF ad, float sizes and the SDK log switch. Each test creates
 * activities with launch, which also names the Unity receivers, and the After method tears down
 * every one of them. Server traffic is checked through requests and Unity traffic through
 * Hosts.unityMessages, after Hosts.await has let background threads post back to the main looper.
 */
package com.zenrotra.cjmgamesdk;

import static com.zenrotra.testing.Hosts.await;
import static com.zenrotra.testing.Hosts.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DeviceInfo;
import com.zenrotra.cjmgamesdk.device.Prefs;
import com.zenrotra.testing.Hosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import adserver.CjmAdServer;

@RunWith(RobolectricTestRunner.class)
public class CJMUnity3DPlatformTest {
    /**
     * The message a successful show sends, compared against in every test that shows an ad.
     */
    private static final String SHOWN = "AdObject.OnGif(" + AppUtils.buildResult(true, "gif广告显示成功") + ")";

    /**
     * Every controller that launch created, in creation order, so teardown can walk them all;
     * launched.get(0) is a test's first activity.
     */
    private final List<ActivityController<CJMUnity3DPlatform>> launched = new ArrayList<>();
    private CjmAdServer server;

    @After
    public void stopActivitiesAndServer() {
        // onDestroy resets the ad state that GifAdManager shares across instances.
        for (ActivityController<CJMUnity3DPlatform> controller : launched) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    private CJMUnity3DPlatform launch() {
        ActivityController<CJMUnity3DPlatform> controller = Robolectric.buildActivity(CJMUnity3DPlatform.class).setup();
        launched.add(controller);
        CJMUnity3DPlatform activity = controller.get();
        activity.setUnityGameObjectName("AdObject");
        activity.setUnityShowAdGifCallbackName("OnGif");
        activity.setUnityGetFloatWidthCallbackName("OnWidth");
        activity.setUnityGetFloatHeightCallbackName("OnHeight");
        return activity;
    }

    /**
     * Waits with >= because unityMessagesAfter is the total number of messages expected so far in
     * the test, not the number this show adds.
     */
    private void showAndWait(CJMUnity3DPlatform activity, int unityMessagesAfter) {
        activity.showGifAd(10, 20, 15, 1f, 0.8f, "#ff0000", "#00ff00");
        await("the show result", () -> unityMessages().size() >= unityMessagesAfter);
    }

    /**
     * Keeps the recorded request lines that start with prefix, each as method, path and form body,
     * in the order the server received them.
     */
    private List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        for (String request : server.requests()) {
            if (request.startsWith(prefix)) {
                found.add(request);
            }
        }
        return found;
    }

    @Test
    public void activationSendsTheDeviceAndGameAndFirstUntilOneSucceeds() throws Exception {
        server = Hosts.startAdServer();
        // The first activation goes out with a game id the server refuses and the permission
        // denied. The refusal must leave the first flag set, so the second request also carries
        // first=1.
        Hosts.setMetaData("CJMSDK_GAMEID", "99999");
        Hosts.answerPhoneState(launch(), false);
        await("a refused activation", () -> requests("POST /sdk/init").size() == 1);

        Hosts.setMetaData("CJMSDK_GAMEID", "10001");
        CJMUnity3DPlatform activity = launch();
        Hosts.answerPhoneState(activity, true);
        // Prefs.isFirst turning false marks an activation that succeeded and was recorded.
        await("an activation", () -> !Prefs.isFirst(activity));
        // A third launch activates again, now with first=0, for three init requests in all.
        launch();
        await("a later activation", () -> requests("POST /sdk/init").size() == 3);

        // Every field other than first and bid is identical in all three requests, and marker is
        // the device id.
        String fields = "POST /sdk/init device_type=robolectric&device_resolution=320*470&system_type=android"
                + "&system_version=35&game_build=1&game_version=1.0&network_type=mobile&sdk_version=android_1.0.20190514";
        String marker = "&marker=" + DeviceInfo.getDeviceId(activity);
        assertEquals(List.of(
                fields + "&first=1&bid=99999" + marker,
                fields + "&first=1&bid=10001" + marker,
                fields + "&first=0&bid=10001" + marker), requests("POST /sdk/init"));
    }

    @Test
    public void showGifAdPlacesTheAdOnTheActivityAndTellsUnity() throws Exception {
        server = Hosts.startAdServer();
        CJMUnity3DPlatform activity = launch();
        activity.showGifAd(10, 20, 15, 1f, 0.8f, "#ff0000", "#00ff00");
        // These calls come while the first show is loading or on screen. As the assertions check,
        // they add neither a Unity message nor a give request.
        activity.showGifAd(0, 0, 0, 1f, 1f, "", "");
        await("the show result", () -> !unityMessages().isEmpty());
        activity.showGifAd(0, 0, 0, 1f, 1f, "", "");
        // Waits for a layout pass so that the content view has its position; x 10 and y 20 come
        // from the first call's first two arguments.
        await("a layout pass", () -> GifAdManager.gifView.findViewById(R.id.adGifView_content).getLeft() == 10);

        assertEquals(List.of(SHOWN), unityMessages());
        assertEquals(1, requests("POST /sdk/give type=gif&bid=10001&marker=").size());
        View gifView = GifAdManager.gifView;
        assertSame(activity.findViewById(android.R.id.content), gifView.getParent());
        assertEquals(20, gifView.findViewById(R.id.adGifView_content).getTop());
        // The third argument is the rotation and the fifth the background alpha, while the last
        // colour, #00ff00, becomes the game name's text colour.
        assertEquals(15f, gifView.getRotation(), 0f);
        assertEquals(0.8f, gifView.findViewById(R.id.adGifView_bg).getAlpha(), 0f);
        TextView gameName = gifView.findViewById(R.id.adGifView_tvGameName);
        assertEquals("Tower Rush", gameName.getText().toString());
        assertEquals(Color.GREEN, gameName.getCurrentTextColor());
    }

    @Test
    public void eachFailureReachesUnityAndTheNextShowTriesAgain() throws Exception {
        CJMUnity3DPlatform activity = launch();
        // This first show runs before the server is started, so it fails with a connection error.
        showAndWait(activity, 1);
        server = Hosts.startAdServer();
        Hosts.setMetaData("CJMSDK_GAMEID", "99999");
        // Each new game id draws a different answer: an unknown id, then an ad whose file is not a
        // GIF, then a good ad. Each failure still lets the next show run, so four shows give four
        // messages.
        showAndWait(activity, 2);
        Hosts.setMetaData("CJMSDK_GAMEID", "10002");
        showAndWait(activity, 3);
        Hosts.setMetaData("CJMSDK_GAMEID", "10001");
        showAndWait(activity, 4);

        List<String> messages = unityMessages();
        // Only the start is compared, because the exception text goes on with connection details.
        assertTrue(messages.get(0), messages.get(0).startsWith("AdObject.OnGif({\"success\":false,\"content\":\"java.net.ConnectException"));
        assertEquals("AdObject.OnGif(" + AppUtils.buildResult(false, "unknown game id: 99999") + ")", messages.get(1));
        assertEquals("AdObject.OnGif(" + AppUtils.buildResult(false, "not a GIF file: broken.gif") + ")", messages.get(2));
        assertEquals(SHOWN, messages.get(3));
    }

    @Test
    public void dismissRemovesTheAdAndTheNextShowDisplaysTheCachedGif() throws Exception {
        server = Hosts.startAdServer();
        CJMUnity3DPlatform activity = launch();
        showAndWait(activity, 1);
        View first = GifAdManager.gifView;
        // dismissAd detaches the view at once, without the looper having to run.
        activity.dismissAd();
        assertNull(first.getParent());

        showAndWait(activity, 2);
        activity.dismissAd();
        // Dismissed straight after the show, so that load ends cancelled and sends the failure as
        // the third message.
        activity.showGifAd(0, 0, 0, 1f, 1f, "", "");
        activity.dismissAd();
        await("the cancelled show", () -> unityMessages().size() == 3);
        showAndWait(activity, 4);

        assertEquals(List.of(SHOWN, SHOWN, "AdObject.OnGif(" + AppUtils.buildResult(false,
                "gif广告已取消显示或gif广告正在显示，或当前contentView、gifView为空") + ")", SHOWN), unityMessages());
        // All four shows, the cancelled one included, asked the server for an ad, but the GIF file
        // was fetched only once, so later shows reused it.
        assertEquals(4, requests("POST /sdk/give").size());
        assertEquals(List.of("GET /gif/ad.gif"), requests("GET"));

        // Stopped and back while the ad is shown: dismiss still removes it.
        launched.get(0).pause().stop().restart().resume();
        View shown = GifAdManager.gifView;
        activity.dismissAd();
        assertNull(shown.getParent());

        // Shown again while a cancelled load is out: only the latest load's ad stays, and dismiss removes it.
        activity.showGifAd(0, 0, 0, 1f, 1f, "", "");
        activity.dismissAd();
        // Runs while the cancelled load is still out, so its failure and this success can arrive
        // in either order; the wait is for six messages in all.
        showAndWait(activity, 6);
        assertTrue(unityMessages().subList(4, 6).contains(SHOWN));
        activity.dismissAd();
        assertNull(GifAdManager.gifView.getParent());
        // The content frame holds nothing else, so the cancelled load did not attach a view
        // either.
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void clickOnTheGifReportsItAndOpensTheDownloadPage() throws Exception {
        server = Hosts.startAdServer();
        CJMUnity3DPlatform activity = launch();
        showAndWait(activity, 1);

        GifAdManager.gifView.getIvGifAd().performClick();
        await("the click report", () -> !requests("POST /sdk/click").isEmpty());

        assertEquals(List.of("POST /sdk/click adid=1001&bid=10001&marker=" + DeviceInfo.getDeviceId(activity)), requests("POST /sdk/click"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/download/tower-rush", opened.getDataString());

        // With the server gone the report fails; that must not crash the app's request thread.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            server.stop();
            GifAdManager.gifView.getIvGifAd().performClick();
            // Waits for the line HttpClient logs when send fails; that line comes just before its
            // onError call.
            await("the failed click report", () -> Hosts.logs("示例推广SDK").toString().contains("请求失败；url = http://127.0.0.1:18090/sdk/click"));
            // Gives the request thread time to finish onError after the log line, so that anything
            // thrown there reaches the recording handler before it is restored.
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
        // The download page still opens when the click report fails.
        assertEquals(opened.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void floatSizesReachUnityInPx() {
        CJMUnity3DPlatform activity = launch();
        activity.getFloatWidth(0.5f);
        activity.getFloatHeight(0.1f);

        assertEquals(List.of(
                "AdObject.OnWidth(" + AppUtils.buildResult(true, px(activity, 150) + "") + ")",
                "AdObject.OnHeight(" + AppUtils.buildResult(true, px(activity, 52) + "") + ")"),
                unityMessages());
    }

    /**
     * Converts dp to px with the activity's display metrics, truncating to int; at a density of 1,
     * 150 dp gives 150 px.
     */
    private static int px(CJMUnity3DPlatform activity, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void setLogModelSwitchesTheSdkLogOffAndOn() {
        CJMUnity3DPlatform activity = launch();
        int before = Hosts.logs("示例推广SDK").size();
        // With logging off, dismissAd adds nothing under the SDK's log tag; once logging is on
        // again, the same call adds at least one entry.
        activity.setLogModel(false);
        activity.dismissAd();
        assertEquals(before, Hosts.logs("示例推广SDK").size());

        activity.setLogModel(true);
        activity.dismissAd();
        assertTrue(Hosts.logs("示例推广SDK").size() > before);
    }
}
