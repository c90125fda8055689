/*
 * Drives a Unity-style game under Robolectric whose main activity is CJMCommonSDKUnityPlatform
 * itself. After activation, the calls Unity's C# would make go straight to the activity, and
 * answers come back as messages to Unity rather than through a Java callback. Each awaited step
 * waits until the count of messages sent to Unity has grown, so the GameObject and callback names
 * are set before the first such step. Steps expected to give no answer run without waiting: the
 * dropped result, the cancelled load and the level reports.
 */
package com.zenrotra.examples;

import static com.zenrotra.examples.Host.call;
import static com.zenrotra.examples.Host.decimal;
import static com.zenrotra.examples.Host.number;
import static com.zenrotra.examples.Host.say;
import static com.zenrotra.examples.Host.text;
import static com.zenrotra.testing.Hosts.await;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKUnityPlatform;
import com.zenrotra.testing.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import adserver.CjmAdServer;

/**
 * A Unity game on the common SDK: CJMApplication is its Application (the manifest names it, so
 * Android has run it before this starts) and CJMCommonSDKUnityPlatform its main activity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCommonSdkExample {

    @Test
    public void run() throws Exception {
        CjmAdServer server = Host.startAdServer();
        try {
            say("Android launches CJMCommonSDKUnityPlatform; the player allows READ_PHONE_STATE");
            ActivityController<CJMCommonSDKUnityPlatform> controller = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup();
            CJMCommonSDKUnityPlatform game = controller.get();
            Hosts.answerPhoneState(game, true);
            await("the activation", () -> !server.requests().isEmpty());

            say("before Unity has set its names, a result is dropped");
            // Not awaited, since no GameObject name is set yet for a result to be sent to.
            game.getFloatWidth(1f);

            say("Unity sets its GameObject and callback names");
            // These names are set before the first awaited step, whose wait counts messages to
            // Unity.
            game.setUnityGameObjectName("CJMCommon");
            game.setUnityShowRewardCallbackName("OnReward");
            game.setUnityShowFullScreenCallbackName("OnFullScreen");
            game.setUnityShowAdGifCallback("OnShowGif");
            game.setUnityGetFloatWidthCallbackName("OnFloatWidth");
            game.setUnityGetFloatHeightCallbackName("OnFloatHeight");

            String rewardPlacement = text("rewardPlacement", "945000001");
            String userId = text("userId", "user-7");
            say("Unity calls showRewardVideo(" + rewardPlacement + ", " + userId + ")");
            // Waits for one more Unity message; any message, not only the reward callback, ends
            // the wait.
            call("the reward", () -> game.showRewardVideo(rewardPlacement, userId, text("rewardName", ""), 1, 1));

            String fullScreenPlacement = text("fullScreenPlacement", "945000002");
            say("Unity calls showFullScreenVideo(" + fullScreenPlacement + ")");
            call("the full-screen video", () -> game.showFullScreenVideo(fullScreenPlacement, 1));

            say("Unity calls showRewardVideo, then cancelLoadVideo before it is cached: nothing plays");
            // No wait follows, because the cancel is expected to stop this show. Idling the main
            // looper runs what the two calls posted before the next show.
            game.showRewardVideo(rewardPlacement, userId, "", 1, 1);
            game.cancelLoadVideo();
            ShadowLooper.idleMainLooper();
            say("Unity shows the rewarded video again");
            call("the reward", () -> game.showRewardVideo(rewardPlacement, userId, "", 1, 1));

            String level = text("level", "L1");
            say("Unity reports level " + level + ": start, finish, fail");
            // Level reports are fire-and-forget, with nothing awaited.
            game.startLevel(level);
            game.finishLevel(level);
            game.failLevel(level);

            say("Unity calls showGifAd");
            float scale = decimal("gif.scale", 1f);
            // The gif.* values are parsed when the lambda runs, so a non-numeric one throws
            // NumberFormatException inside the call.
            call("the GIF ad", () -> game.showGifAd(number("gif.x", 10), number("gif.y", 20), number("gif.rotate", 0), scale,
                    decimal("gif.alpha", 0.9f), text("gif.floatColor", "#3366ff"), text("gif.textColor", "#ffffff")));

            say("Unity asks the float sizes for scale " + scale + ", then calls dismissAd");
            // The size requests are not awaited, and their return values are ignored here.
            game.getFloatWidth(scale);
            game.getFloatHeight(scale);
            game.dismissAd();

            say("the game goes to the background and comes back");
            // Drives onPause and then onResume on the activity itself.
            controller.pause().resume();
        } finally {
            server.stop();
        }
    }
}
