/*
 * Deprecated frame layout that hosts an ad item inside a container, with attaching, binding,
 * rendering, actions, listener setting and release all done natively. Every constructor funnels
 * into the four-argument one, which passes only context, attributes and style to FrameLayout.
 */
package app.ads.bridge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;

import java.util.List;

@Deprecated
public class AdFrame extends FrameLayout {


    /**
     * Public, static and not final, so the count is shared by every frame and can be written from
     * anywhere.
     */
    public static int frameCount;
    private FrameLayout innerFrame;
    private AdFrameListener listener;
    public static int DEFAULT_STYLE = 1;

    static {
        PFm5Lgp2X8.classes2Init0(228);
    }

    public interface AdFrameListener {

    }

    public AdFrame(@NonNull Context context) {
        // Delegates with style 0 and no native view.
        this(context, 0, null);
    }

    public AdFrame(@NonNull Context context, int style) {
        // Passes null attributes, so the layout reads no XML attributes.
        this(context, null, style,null);
    }

    public AdFrame(@NonNull Context context, @Nullable int style, AdNativeView nativeView) {
        this(context, null, style,nativeView);
    }

    public AdFrame(@NonNull Context context, AdNativeView nativeView) {
        this(context, 0, nativeView);
    }

    public AdFrame(@NonNull Context context, @Nullable AttributeSet attrs, int style, AdNativeView nativeView) {

        // The native view argument is dropped here, and style reaches FrameLayout as its default
        // style attribute, where 0 means none.
        super(context, attrs, style);
    }

    public native void attach(AdItem adItem, AdContainer parent);

    @Override
    public native void onAttachedToWindow();

    private native void bindItem(AdItem item);

    public native void release();

    @Deprecated
    public native void render(AdActionRegistry actionRequest, AdItem chance, List<Bitmap> list);

    public native void setAction(AdActionRegistry actionRequest, AdItem adItem);

    public native ViewGroup getContentView();

    @Deprecated
    public native void setListener(AdFrameListener listener);
}
