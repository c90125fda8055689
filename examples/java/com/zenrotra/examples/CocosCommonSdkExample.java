/*
 * Drives a Cocos-style game through the common SDK under Robolectric. It starts the local ad
 * server, builds CocosExampleActivity, grants READ_PHONE_STATE and waits for the activation
 * request. It then calls each CJMCommonSDKPlatform method the way a game script would. Every
 * answer arrives on one shared callback that counts and prints it, and each awaited step waits
 * until that count has grown. Arguments come from -D system properties with defaults, and the
 * server is stopped in the finally block whichever step throws.
 */
package com.zenrotra.examples;

import static com.zenrotra.examples.Host.decimal;
import static com.zenrotra.examples.Host.number;
import static com.zenrotra.examples.Host.say;
import static com.zenrotra.examples.Host.text;
import static com.zenrotra.testing.Hosts.await;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.testing.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import adserver.CjmAdServer;

/**
 * A Cocos game on the common SDK: its activity (CocosExampleActivity) forwards the lifecycle, and
 * its script calls CJMCommonSDKPlatform with a callback that prints what it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosCommonSdkExample {
    /**
     * Counts every callback, success or failure alike. It only ever grows, so a wait compares it
     * with the value read just before the call.
     */
    private final AtomicInteger answers = new AtomicInteger();
    private final OnCjmResultCallback callback = (type, result) -> {
        answers.incrementAndGet();
        System.out.println("[cocos] " + type + " " + result);
    };

    /**
     * Makes a call and runs Android until the callback has heard its answer.
     */
    private void call(String what, Runnable call) {
        // Passes answers::get as the counter, so a callback of any type, not only a success, ends
        // the wait.
        Host.call(what, answers::get, call);
    }

    @Test
    public void run() throws Exception {
        CjmAdServer server = Host.startAdServer();
        try {
            say("Android launches the Cocos game's activity; the player allows READ_PHONE_STATE");
            ActivityController<CocosExampleActivity> controller = Robolectric.buildActivity(CocosExampleActivity.class).setup();
            CocosExampleActivity game = controller.get();
            Hosts.answerPhoneState(game, true);
            // No ad call is made before the server has recorded its first request.
            await("the activation", () -> !server.requests().isEmpty());
            // The same object the activity fetched when it was constructed, since both go through
            // getInstance.
            CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();

            String rewardPlacement = text("rewardPlacement", "945000001");
            String userId = text("userId", "user-7");
            say("the game calls showRewardVideo(" + rewardPlacement + ", " + userId + ")");
            call("the reward", () -> sdk.showRewardVideo(game, rewardPlacement, userId, text("rewardName", ""), 1, 1, callback));

            String fullScreenPlacement = text("fullScreenPlacement", "945000002");
            say("the game calls showFullScreenVideo(" + fullScreenPlacement + ")");
            call("the full-screen video", () -> sdk.showFullScreenVideo(game, fullScreenPlacement, 1, callback));

            say("the game calls showRewardVideo, then cancelLoadVideo before it is cached: nothing plays");
            sdk.showRewardVideo(game, rewardPlacement, userId, "", 1, 1, callback);
            // Nothing is awaited here, because the cancelled load is expected to give no answer.
            // Idling the main looper runs whatever the two calls posted before the next show
            // starts.
            sdk.cancelLoadVideo(game);
            ShadowLooper.idleMainLooper();
            say("the game shows the rewarded video again");
            call("the reward", () -> sdk.showRewardVideo(game, rewardPlacement, userId, "", 1, 1, callback));

            String level = text("level", "L1");
            say("the game reports level " + level + ": start, finish, fail");
            // Level reports take no callback, so nothing is awaited.
            sdk.startLevel(game, level);
            sdk.finishLevel(game, level);
            sdk.failLevel(game, level);

            say("the game calls showGifAd");
            float scale = decimal("gif.scale", 1f);
            // The gif.* properties are parsed only when the lambda runs, so a non-numeric value
            // throws NumberFormatException inside the call.
            call("the GIF ad", () -> sdk.showGifAd(number("gif.x", 10), number("gif.y", 20), number("gif.rotate", 0), scale,
                    decimal("gif.alpha", 0.9f), text("gif.floatColor", "#3366ff"), text("gif.textColor", "#ffffff"), callback));

            say("the game asks the float sizes for scale " + scale + ", then calls dismissAd");
            // The float sizes come back as return values rather than through the callback, so they
            // are printed directly.
            System.out.println("[cocos] getFloatWidth = " + sdk.getFloatWidth(game, scale));
            System.out.println("[cocos] getFloatHeight = " + sdk.getFloatHeight(game, scale));
            sdk.dismissAd();

            say("the game goes to the background and comes back");
            // Pauses and resumes through the activity, which passes both on to the SDK with itself
            // as the argument.
            controller.pause().resume();
        } finally {
            server.stop();
        }
    }
}
