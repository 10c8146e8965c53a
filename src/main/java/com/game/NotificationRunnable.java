/*
 * Captures the five values of a notifyNotification-shaped call (int, String, long, int, HashMap)
 * for a native run(); the map is kept by reference, so edits after construction are seen.
 */
package com.game;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class NotificationRunnable implements Runnable {
    public final int val$id;
    public final String val$title;
    public final long val$delayMillis;
    public final int val$type;
    public final HashMap val$extras;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(273);
    }

    public NotificationRunnable(DorveBexActivity dorveBexActivity, int i, String str, long j, int i2, HashMap hashMap)
    {
        this.val$id = i;
        this.val$title = str;
        this.val$delayMillis = j;
        this.val$type = i2;
        this.val$extras = hashMap;
    }

    @Override
    public native void run();

}
