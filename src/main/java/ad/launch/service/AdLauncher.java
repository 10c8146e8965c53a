/*
 * Launcher that extends ComponentRegistry, returned by the static getInstance4. It keeps a list of
 * AdInitializer steps, an initialized flag and an optional LauncherFinishCallback. setMode, start,
 * prepare, checkPolicy and init are native.
 */
package ad.launch.service;

import app.crypto.strings.XorDecoder;

import android.support.util.PFm5Lgp2X8;

import app.ad.base.ComponentRegistry;
import app.crypto.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class AdLauncher extends ComponentRegistry {

    public static final List<String> lookupKeys;
    /**
     * Holds AdInitializer steps; it is created empty for each instance.
     */
    public final List<AdInitializer> listeners = new ArrayList<>();
    public boolean initialized = false;
    /**
     * Stays null until setFinishCallback supplies one, so code calling onFinish on it must check
     * for null first.
     */
    public LauncherFinishCallback finishCallback = null;

    static {
        PFm5Lgp2X8.classes3Init0(85);
        lookupKeys = new ArrayList<>();
        XorDecoder.decode(new byte[]{
                0x63, 0x10, 0x3d, 0x50, 0x31, 0x5F, 0x3E, 0x59, 0x3C, 0x4E
        }, 17);
    }

    public static native AdLauncher getInstance4();

    public native void setMode(int mode);

    public native void start();

    public final native void prepare();

    public final native boolean checkPolicy(String name);

    public native void init();

    public native void setFinishCallback(LauncherFinishCallback callback);

    /**
     * Marker interface with no methods; NoopAdListener implements it.
     */
    public interface LauncherMarkerListener {}

    public interface LauncherFinishCallback {
        void onFinish();
    }
}
