// Stand-in (stubs/) for Unity, which cannot run here.
package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (Unity cannot run here). UnitySendMessage is how the SDK answers the
 * game: this one logs each message under the tag "Unity" as object.method(message).
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
