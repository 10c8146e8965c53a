/*
 * Bridge that owns one native ad manager and forwards binding, readiness checks, actions, keyed
 * values, state and release calls to native methods. It also has a static instance field alongside
 * the native getInstance accessor.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

import app.ads.bridge.view.AdActionRegistry;
import nativead.splash.manager.NativeAdManager;

public class NativeBridge {
    public static String TAG = "NativeDispachProxy";
    public static NativeBridge instance;
    public NativeAdManager nativeImpl = null;

    static {
        PFm5Lgp2X8.classes2Init0(186);
    }

    public NativeBridge() {

        // A failure to create the manager is printed and swallowed, so nativeImpl can remain null
        // and callers must check it.
        try {
            nativeImpl = new NativeAdManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field directly: it throws NullPointerException when bridge is null and returns
     * null when the manager could not be created.
     */
    public static NativeAdManager getNativeImpl(NativeBridge bridge) {
        return bridge.nativeImpl;
    }

    public native static NativeBridge getInstance();

    public native void setNativeKey(String key);

    public native boolean bindAd(AdItem adItem, AdContainer container);

    public native boolean isReady(AdItem adItem);

    public native Object getValue(int key);

    public native boolean performAction(AdActionRegistry actionRequest, AdContainer container);

    public native void setValue(int key, Object value);

    public native void setState(int state);

    public native void release(int id);

    public native void reset(int key);
}
