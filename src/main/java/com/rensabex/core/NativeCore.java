/*
 * Declares a set of static native methods with no Java bodies, so every call goes straight to
 * native code with its codes, keys, indexes and float or string values. A static initializer runs
 * PFm5Lgp2X8.classesInit0(170) once, when the class is first initialized, which happens before any
 * of these methods can run. Results come back only through a ResponseListener, which callers hand
 * over with OOooO0oo.
 */
package com.rensabex.core;

import android.support.util.PFm5Lgp2X8;

public class NativeCore {
    static {
        PFm5Lgp2X8.classesInit0(170);
    }

    public static native void EJDnVAhWz(int code, String key, int value);

    public static native void IQFhD(String key, int index, float value);

    public static native void BKoxIjH(String key, String group, float value);

    public static native void dMZHpsHLRDCiIp(int code, String key, String value);

    /**
     * The listener is passed to native code, which decides when, and whether, onResponse is
     * invoked.
     */
    public static native void OOooO0oo(ResponseListener responseListener);

    public static native void KIdHRoCmpFbIpmG(String first, String second, String third, String fourth);

    public static native void oNIwq(String first, String second, String third, String fourth);

    public static native void TRqFzEWrEby(String first, String second, String third, float value, String fourth, String fifth, String sixth);

    public static native void qLnuCrqJRK(String key, float value);

    public static native void lMZqhfGJZfelOuSb(String key, String group, float value);

    public static native void kmUQyyXUxDJCbYKfz(String key, int index, float value);

    public static native void rGigDb(String key, int index, float value);

    public static native void QiIlQEOgffvAbgyxTc(String name);

    public static native void IEotgvVvQZfjkN(int id);

    public static native void ZDMEKrGCJBJirkeR(String name);

    public static native void dWQSQo(String key, String value);

    public static native void JwNL();

    public static native void LfVFQ();

    public static native void ojeSnkGtHRqFPtgmOksg();

    public static native void tGDfGA();

    public static native void wyoz();

    public static native void zucjNr();

    private static ResponseListener responseListener;

    public static interface ResponseListener {
        /**
         * Gets an integer message code plus two strings, exactly as native code supplies them.
         */
        void onResponse(int msgCode, String data, String param);
    }
}
