/*
 * Deprecated frame layout for an ad item in a container; attach, refresh, bind and listener
 * setting are all native, and the private listener field starts null.
 */
package app.ads.bridge.view;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;
import android.widget.FrameLayout;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;

@Deprecated
public class AdFrameView extends FrameLayout {

    public interface AdFrameViewListener {

    }

    private AdFrameViewListener listener;

    static {
        PFm5Lgp2X8.classes2Init0(43);
    }

    @Deprecated
    public AdFrameView(Context context) {
        // Delegates with no native view.
        this(context, null);
    }

    public AdFrameView(Context context, AdNativeView nativeView) {
        // Only the context reaches FrameLayout; the native view argument is not kept.
        super(context);
    }

    public native void attach(AdItem adItem, AdContainer parent);

    public native void refresh();

    @Deprecated
    public native void bind(AdNativeView action, boolean handleClick, boolean cacheImage);


    @Deprecated
    public native void setListener(AdFrameViewListener adListener);
}
