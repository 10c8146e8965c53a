/*
 * Static, non-instantiable bundle of native entry points plus a few Java-side fields: a listener
 * list, four callback slots of different shapes, connection and readiness flags, and a session id.
 * Java code here only reads the ready flag and the ResponseCallback, and reads and writes the
 * session id. Every other member is native, so no order of calls is fixed on the Java side.
 * Methods that accept a callback each take one of the four nested interface types.
 */
package com.sdk;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import java.util.ArrayList;
import java.util.HashMap;

public final class NativeSdk {
    static {
        // Declared before the fields, so by source order this call runs before listeners and the
        // other statics get their initial values.
        PFm5Lgp2X8.classesInit0(136);
    }

    /**
     * Created eagerly and final, so it is non-null once the class is initialized. ArrayList itself
     * does no locking.
     */
    private static final ArrayList<IntStringResponseCallback> listeners = new ArrayList<>();
    /**
     * Starts null. No Java line in this class assigns it or the connected flag, which starts
     * false.
     */
    private static IntResponseCallback pendingCallback = null;
    private static boolean connected = false;
    private static boolean ready = false;
    /**
     * Starts as the empty string rather than null.
     */
    private static String sessionId = "";
    /**
     * Null until assigned, and no Java line in this class assigns it. Callers of getCallback must
     * therefore handle null.
     */
    private static ResponseCallback callback = null;
    private static CodeResponseCallback codeCallback = null;

    /**
     * Private and empty, so the class is used only through its static members.
     */
    private NativeSdk() {}

    public static native void CNfTIyXZA();

    public static native String CqeE();

    public static native void DTkrLoChh();

    public static native void DdwhTb();

    public static native void EPkNszKbiBTzqXYPE(String first, String second);

    public static native void EecPkBflxzfMwVc();

    public static native String ElzX(String value);

    public static native void FOBPRgJ(boolean enabled);

    public static native void FUHHkFKdDdRGNUN(Context context);

    public static native void FgdgygenTPfnWVJR(String first, String second);

    public static native void GFfHe(String value);

    public static native void GeRzMgQFfpmlpJvutMVr(int first, int second);

    public static native void Gjzrm();

    public static native void HCVrBZTnAohhVbwQwKkr(String value);

    public static native void IDGojk();

    public static native void IiKpXfvTXMYFLYxQPs(boolean enabled);

    public static native String IiXRjsvbXGrYjARL(String value, int number);

    public static native void IorLVHDrdq();

    /**
     * Takes positional arguments: five Strings, then an int. Swapping two of the Strings still
     * compiles, so call sites must follow this order.
     */
    public static native void JSBjHWNypKHTb(String first, String second, String third, String fourth, String fifth,
            int sixth);

    public static native void JbgAjOXcFqbtMXNVi(String value);

    public static native Context JuXkvK();

    public static native void KDgUnuLSxdd();

    public static native void KXHgpUpRBqvZIr();

    /**
     * Argument order is int, String, three ints, then three Strings. Swapping same-typed
     * neighbours does not cause a compile error.
     */
    public static native void KXzMVUSfm(int first, String second, int third, int fourth, int fifth, String sixth,
            String seventh, String eighth);

    public static native String KhKLPe();

    public static native String LBzVOEsp(String value);

    public static native void LuhGmGgbZeDX(String first, String second);

    /**
     * Returns the stored ResponseCallback as is, or null while it is unset.
     */
    public static ResponseCallback getCallback() { return callback; }

    public static native void O0OO0o(boolean enabled);

    /**
     * This is the only method taking an IntStringResponseCallback, the element type of listeners.
     */
    public static native void OOOOooO0(IntStringResponseCallback listener);

    /**
     * Takes a ResponseCallback, the same type as the field read by getCallback.
     */
    public static native void OOo0o0o0(ResponseCallback callback);

    /**
     * Stores the argument and returns that same argument, not the earlier value. For example,
     * after setSessionId("a") then setSessionId("b"), the second call returns "b" and getSessionId
     * returns "b". A null argument is stored as well.
     */
    public static String setSessionId(String sessionId) {
        NativeSdk.sessionId = sessionId;
        return sessionId;
    }

    /**
     * Returns the empty string until setSessionId has run.
     */
    public static String getSessionId() { return sessionId; }

    public static native void ObVX();

    public static native void OhpwOoAowMP(String value);

    public static native void QJdCxqJC();

    /**
     * Takes thirteen positional arguments: an int, four Strings, four ints, then four Strings. A
     * swapped pair within one of these runs still compiles, so keep call sites aligned with this
     * order.
     */
    public static native void RLIYwZlPeDAiYH(int first, String second, String third, String fourth, String fifth,
            int sixth, int seventh, int eighth, int ninth, String tenth, String eleventh, String twelfth,
            String thirteenth);

    public static native void SWEoRIKOINBMhqt(String first, String second);

    public static native void TWtiTKGIljzx();

    public static native void TXjwJOehKPkVwF(String value);

    public static native void UwcOEZhRtAkBNBHY();

    public static native void VqfoAniNNDn();

    public static native String WCEKyhrA(String value);

    public static native String WOAtdeUS(String first, String second);

    public static native void XdEGCBkNXyZAcqtNWDls(String first, String second);

    public static native String cEhXCv();

    public static native void cqZwN();

    public static native void dNJPUvKAm();

    public static native void eXjSjWtSoMVWpgILWe(int value);

    public static native boolean eqvxgM();

    public static native String fKxnXhXVpKMccWl(String value);

    public static native void fdOLvGGx(String value);

    public static native void filbGhVUhKDTb(String first, String second, int third);

    public static native String gCGjHtUjWI();

    public static native void gNELutys(String first, String second, String third, String fourth);

    public static native String gUMyjf();

    public static native void hSTnCsSFw(String value, int number);

    public static native String iYBpzdAZTcyC();

    public static native void jWemzZZUxKf(HashMap<String, String> params);

    public static native void kcHMwBHffSeExFRwPTg(String value);

    public static native void kxfylxHU();

    public static native void mQyCNuZlyfKB(String first, String second);

    public static native void nkUPZiA(HashMap<String, String> params);

    public static native void o0Ooooo(CodeResponseCallback callback);

    /**
     * Takes an IntResponseCallback, the same type as pendingCallback.
     */
    public static native void oO0O0O0(IntResponseCallback callback);

    /**
     * Reports the ready flag, which starts false and which no Java line in this class sets.
     */
    public static boolean isReady() { return ready; }

    public static native void owhgoYUvxXdRdxZ(int first, String second, String third);

    public static native void pVngfY();

    public static native String pwHQVgKlZym(String value);

    public static native String pylvvJXL(String value, int number);

    public static native void rbfHXlILuxCfqNuqgROR(String first, String second);

    public static native String spKNqt(String value);

    public static native void srxRIFG(String value);

    public static native void tFMhteQrBrdY(String value);

    public static native void uBJNMp();

    public static native void uoxVZbrTo(String value);

    public static native void uvjuLY();

    public static native void vhlTKQTTThvJp(int value);

    public static native void wYtuYtQ(String value);

    public static native void xmBbQiwETc(int value);

    public static native String zZPJrWvOhdoCXCbF(String value);

    /**
     * Three-argument callback with the int in the middle. Unlike IntResponseCallback, the message
     * String comes first.
     */
    public interface CodeResponseCallback {
        void onResponse(String message, int code, String authorization);
    }

    public interface ResponseCallback {
        void onResponse(String message);
    }

    /**
     * Puts the int code first, then two Strings. Keep this order distinct from the other callbacks
     * when implementing it.
     */
    public interface IntResponseCallback {
        void onResponse(int code, String message, String data);
    }

    /**
     * Adds an int code after the message, the reverse of IntResponseCallback, where the code comes
     * first.
     */
    public interface IntStringResponseCallback {
        void onResponse(String message, int code);
    }
}
