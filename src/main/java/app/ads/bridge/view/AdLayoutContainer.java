/*
 * Deprecated frame layout that attaches an ad item to a container, with rendering, attach, release
 * and listener setting done natively.
 */
package app.ads.bridge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;

@Deprecated
public class AdLayoutContainer extends FrameLayout {

    @Deprecated
    public interface AdContainerListener {

    }

    static {
        PFm5Lgp2X8.classes2Init0(90);
    }

    @Deprecated
    public AdLayoutContainer(@NonNull Context context) {
        // Delegates to the two-argument constructor with a null native view.
        this(context, (AdNativeView) null);
    }

    public AdLayoutContainer(@NonNull Context context, AdNativeView action) {
        // Only the context reaches FrameLayout; the action argument is not kept.
        super(context);
    }

    @Deprecated
    public native void render(AdActionRegistry action, Bitmap icon);



    public native void release();

    public native void attach(AdItem adItem, AdContainer parent);

    @Deprecated
    public native void setListener(AdContainerListener listener);
}
