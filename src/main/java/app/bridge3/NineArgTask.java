/*
 * Captures nine values in final fields at construction for a native run(), which takes no
 * arguments. The layout of String, int, String, String, int, then four Strings matches
 * SdkManager's orderPay(String itemName, int itemPrice, traceId, userId, payType, sName,
 * gName, extraParams, sidTwo).
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class NineArgTask implements Runnable {
    public final String arg0;
    public final int arg1;
    public final String arg2;
    public final String arg3;
    public final int arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;
    public final String arg8;

    static {
        xgtgU8lt.classes3Init0(370);
    }

    public NineArgTask(String a0, int a1, String a2, String a3, int a4, String a5, String a6, String a7, String a8) {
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
