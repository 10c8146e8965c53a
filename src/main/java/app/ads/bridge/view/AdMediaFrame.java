/*
 * Deprecated frame layout for ad media; listener setting, layout holder access, corner radius,
 * binding at a given width and height, and release are all native, and its private fields start
 * null.
 */
package app.ads.bridge.view;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdMediaFrame extends FrameLayout {

    public interface AdMediaListener {

    }
    private AdLayoutHolder layoutHolder;
    private AdMediaListener listener;
    private View mediaView;

    static {
        PFm5Lgp2X8.classes2Init0(64);
    }

    @Deprecated
    public native void setListener(AdMediaListener listener);


    public AdMediaFrame(Context context){
        // Passes null attributes to FrameLayout, so no XML attributes apply.
        super(context, null);
    }

    @Override
    public native void onAttachedToWindow();

    public native AdLayoutHolder getLayoutHolder();


    public native void setCornerRadius(int radius);

    public native void release();

    public native void bind(AdNativeView action, int width, int height);

}
