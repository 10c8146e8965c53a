/*
 * Registry of per-ad load listeners and render callbacks held in three maps, two keyed by name and
 * one by integer id. Registration, lookup, info updates and every notification are native methods.
 * Load listeners receive start, success with info, and end; callbacks receive click, show, close,
 * render success and render failure.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

import app.ad.base.ComponentRegistry;
import app.ads.bridge.view.AdActionRegistry;

import java.util.HashMap;

public class AdRegistry extends ComponentRegistry{
    /**
     * Each map is final and created once per registry, so only its contents can change, never the
     * map itself.
     */
    public final HashMap<String, AdLoadListener> listenersByName = new HashMap<>();
    public final HashMap<String, AdCallback> callbacksByName = new HashMap<>();
    /**
     * Callbacks can also be looked up by an integer id, kept apart from the name-keyed callback
     * map.
     */
    public final HashMap<Integer, AdCallback> callbacksById = new HashMap<>();

    static {
        PFm5Lgp2X8.classes2Init0(60);
    }

    public static native AdRegistry getInstance();

    public interface AdLoadListener {
        void onLoadEnd();
        void onLoadSuccess(AdItem item, AdInfo info);
        void onLoadStart(AdItem item);
    }

    public interface AdCallback {
        void onClicked(AdItem item);
        void onRenderSuccess(AdItem item, AdInfo info);
        void onCloseAd(AdItem item);
        void onRenderFail(AdItem item);
        void onShowAd(AdItem item);
    }

    public final native void register(AdItem item);

    public native void unregister(AdItem item);

    public native void updateInfo(AdItem item, AdInfo info);

    public native AdActionRegistry getAction(String key);

    public native void details(AdItem item, AdInfo info);

    public final native AdCallback getCallback(AdItem item);

    public final native AdLoadListener getLoadListener(AdItem item);

    public native void notifyClicked(AdItem item);

    public native void removeListener(String key);

    public native void notifyShown(AdItem item);

    public native void notifyClosed(AdItem item);

    public native void notifyRenderFailed(AdItem item);
}
