/*
 * Drives the GIF ad SDK through its own Unity activity, CJMUnity3DPlatform, under Robolectric. It
 * runs launch, permission and activation, then sets Unity's names. It then covers showGifAd, a tap
 * on the GIF when it is on screen, the float sizes, a second show, and a show dismissed while
 * loading. Each awaited show waits for one more message to Unity, while the tap waits for a click
 * request on the ad server. The activity is destroyed at the end, and the server is stopped in the
 * finally block.
 */
package com.zenrotra.examples;

import static com.zenrotra.examples.Host.call;
import static com.zenrotra.examples.Host.decimal;
import static com.zenrotra.examples.Host.number;
import static com.zenrotra.examples.Host.say;
import static com.zenrotra.examples.Host.text;
import static com.zenrotra.testing.Hosts.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenrotra.cjmgamesdk.CJMUnity3DPlatform;
import com.zenrotra.cjmgamesdk.GifAdManager;
import com.zenrotra.testing.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adserver.CjmAdServer;

/**
 * A Unity game whose main activity is CJMUnity3DPlatform: Android launches it, the player answers
 * the permission dialog, the game's C# calls the activity and hears back by UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameSdkExample {

    @Test
    public void run() throws Exception {
        CjmAdServer server = Host.startAdServer();
        try {
            say("Android launches CJMUnity3DPlatform (create, start, resume)");
            ActivityController<CJMUnity3DPlatform> controller = Robolectric.buildActivity(CJMUnity3DPlatform.class).setup();
            CJMUnity3DPlatform game = controller.get();

            say("the player allows READ_PHONE_STATE; the SDK activates");
            Hosts.answerPhoneState(game, true);
            await("the activation", () -> !server.requests().isEmpty());

            say("Unity sets its GameObject and callback names");
            game.setUnityGameObjectName("CJMAdObject");
            game.setUnityShowAdGifCallbackName("OnShowGif");
            game.setUnityGetFloatWidthCallbackName("OnFloatWidth");
            game.setUnityGetFloatHeightCallbackName("OnFloatHeight");

            say("Unity calls showGifAd");
            float scale = decimal("gif.scale", 1f);
            // Kept as one Runnable so all three shows make the same call; its gif.* properties are
            // read again on every run.
            Runnable showGifAd = () -> game.showGifAd(number("gif.x", 10), number("gif.y", 20), number("gif.rotate", 0), scale,
                    decimal("gif.alpha", 0.9f), text("gif.floatColor", "#3366ff"), text("gif.textColor", "#ffffff"));
            call("the show result", showGifAd);

            // The tap is simulated only when the GIF view is attached to a parent; otherwise this
            // block is skipped.
            if (GifAdManager.gifView.getParent() != null) {
                say("the player taps the GIF");
                GifAdManager.gifView.getIvGifAd().performClick();
                // Waits until the text of the recorded requests contains /sdk/click.
                await("the click report", () -> server.requests().toString().contains("/sdk/click"));
                // The tap is expected to have started an activity, whose action and data are
                // printed.
                Intent opened = shadowOf(game).getNextStartedActivity();
                System.out.println("opened: " + opened.getAction() + " " + opened.getDataString());
            }

            say("Unity asks the float sizes for scale " + scale);
            game.getFloatWidth(scale);
            game.getFloatHeight(scale);

            say("Unity calls dismissAd, then showGifAd again: the GIF comes from the cache");
            game.dismissAd();
            call("the show result", showGifAd);

            say("Unity calls dismissAd, showGifAd, and dismissAd while it loads: the show is cancelled");
            game.dismissAd();
            // Show and dismiss run inside one wait, so that wait still needs a new Unity message:
            // the cancelled show has to report one.
            call("the cancelled show", () -> {
                showGifAd.run();
                game.dismissAd();
            });

            say("Android stops the activity");
            // Pause, stop and destroy run in order before the server is stopped.
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
