/*
 * Stand-in for the Tencent GDT SDK's yaq.gdtadv (not served): its calls are dispatched by id into
 * the SDK's native library, which is not here, so each entry point is declared native as in the
 * SDK and a call ends in UnsatisfiedLinkError.
 */
package yaq;

public class gdtadv {
    public static native void getVresult(int id, int flag, Object... args);

    public static native int getIresult(int id, int flag, Object... args);

    public static native boolean getZresult(int id, int flag, Object... args);

    public static native float getFresult(int id, int flag, Object... args);

    public static native Object getobjresult(int id, int flag, Object... args);
}
