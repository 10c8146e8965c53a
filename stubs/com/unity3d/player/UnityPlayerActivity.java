/*
 * Stand-in for the game engine's activity (Unity), which is not rebuilt here: an Activity that
 * holds the player view in mUnityPlayer, as the engine's does.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
}
