/*
 * Native ad model built on AdActionRegistry from a context and an ad item. It carries a title,
 * description, button text, image URL, image list, icon, media view, link, a raw native ad object,
 * an event listener and a view binder. Every getter and setter runs natively, and four getters
 * override the parent's.
 */
package app.ads.bridge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;

import ad.sdk.agent.AdItem;

import java.util.List;

public class AdNativeView extends AdActionRegistry{

    static {
        PFm5Lgp2X8.classes2Init0(204);
    }

    public AdNativeView(Context context, AdItem adItem){
        // Both arguments go straight to AdActionRegistry; this class stores nothing itself.
        super(context, adItem);
    }

    public native Object getNativeAd();

    public native void setNativeAd( Object object );

    public native void setTitle( String title);

    public native void setButtonText( String text);

    public native AdTemplateStyle getStyle();

    public native void setDesc(String desc);

    public native void setImageUrl(String uri);

    public native void setIcon(Bitmap icon);

    public native void setMediaView(View mediaView);

    public native void setLink(String link);

    public native void setImages(List<String> images);

    public native void setEventListener(AdActionRegistry.AdEventListener listener);

    public native void setViewBinder(AdActionRegistry.AdViewBinder binder);

    public native AdItem getAdItem();

    @Override
    public native String getButtonText();

    @Override
    public native String getDesc();

    @Override
    public native View getMediaView();

    @Override
    public native String getTitle();

}
