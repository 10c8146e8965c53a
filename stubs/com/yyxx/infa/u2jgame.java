/*
 * Stand-in for the game bridge com.yyxx.infa.u2jgame (not served): shows a short toast.
 */
package com.yyxx.infa;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class u2jgame {

    private u2jgame() {
    }

    public static void toast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
