/*
 * Stand-in for the game engine's player (Unity), which is not rebuilt here. It holds no engine:
 * UnitySendMessage writes each message to the log under the tag "UnityPlayer", so a run or a
 * test can see what the Java side sent to the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "|" + method + "|" + message);
    }
}
