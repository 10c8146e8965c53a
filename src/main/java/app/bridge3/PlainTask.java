/*
 * Holds no fields, and its entire run() body is native code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class PlainTask implements Runnable {
    static {
        xgtgU8lt.classes3Init0(19);
    }

    @Override
    public native void run();
}
