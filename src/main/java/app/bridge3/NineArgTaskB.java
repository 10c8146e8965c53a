/*
 * Captures nine values (int, int, String, String, int, then four Strings), matching
 * SdkManager's orderPay(int itemId, int buyCount, traceId, userId, payType, sName, gName,
 * extraParams, sidTwo). The fields are final and set once, and run() is native.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class NineArgTaskB implements Runnable {
    public final int arg0;
    public final int arg1;
    public final String arg2;
    public final String arg3;
    public final int arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;
    public final String arg8;

    static {
        xgtgU8lt.classes3Init0(656);
    }

    public NineArgTaskB(int a0, int a1, String a2, String a3, int a4,
                        String a5, String a6, String a7, String a8) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
        this.arg4 = a4;
        this.arg5 = a5;
        this.arg6 = a6;
        this.arg7 = a7;
        this.arg8 = a8;
    }

    @Override
    public native void run();
}
