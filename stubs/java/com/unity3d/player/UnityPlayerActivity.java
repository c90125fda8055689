// Stand-in (stubs/) for Unity, which cannot run here.
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's main activity, which the SDK's Unity platform classes extend. It runs no
 * game: it is a plain Activity, with its empty content view standing for the game's screen.
 */
public class UnityPlayerActivity extends Activity {
}
