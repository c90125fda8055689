/*
 * Helpers shared by the examples. They read -D system properties as text, int or float with
 * defaults, print step headings, and run a call then block until a counter grows. They also start
 * the ad server after putting the game id into the manifest meta-data.
 */
package com.zenrotra.examples;

import static com.zenrotra.testing.Hosts.await;
import static com.zenrotra.testing.Hosts.unityMessages;

import com.zenrotra.testing.Hosts;

import java.util.function.IntSupplier;

import adserver.CjmAdServer;

/**
 * The examples' share of the host: call arguments from -D options with the README's defaults,
 * step headings, and the stand-in ad server for the game id given.
 */
final class Host {
    private Host() {
    }

    static String text(String name, String fallback) {
        // An unset property gives the fallback, but a property set to an empty string gives "".
        return System.getProperty(name, fallback);
    }

    static int number(String name, int fallback) {
        // The int fallback round-trips through text, and a value such as "1.5" or "abc" throws
        // NumberFormatException.
        return Integer.parseInt(text(name, String.valueOf(fallback)));
    }

    static float decimal(String name, float fallback) {
        return Float.parseFloat(text(name, String.valueOf(fallback)));
    }

    static void say(String step) {
        System.out.println();
        System.out.println("== " + step);
    }

    /**
     * Makes a call and runs Android until its answer has reached Unity.
     */
    static void call(String what, Runnable call) {
        // Counts messages sent to Unity, so the next message of any kind ends the wait.
        call(what, () -> unityMessages().size(), call);
    }

    /**
     * Makes a call and runs Android until the count of answers heard has grown.
     */
    static void call(String what, IntSupplier answers, Runnable call) {
        // Read before the call runs, so an answer delivered synchronously inside run() still
        // counts. For example, with 3 before, the wait ends once the count reaches 4.
        int before = answers.getAsInt();
        call.run();
        await(what, () -> answers.getAsInt() > before);
    }

    /**
     * Starts the stand-in ad server at the manifest's address, with the app set to -DgameId.
     */
    static CjmAdServer startAdServer() throws Exception {
        // Set before the server starts and before any example builds its activity; the default
        // game id is 10001.
        Hosts.setMetaData("CJMSDK_GAMEID", text("gameId", "10001"));
        return Hosts.startAdServer();
    }
}
