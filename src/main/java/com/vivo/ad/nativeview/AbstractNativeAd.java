/*
 * Abstract base for native ad loaders. It keeps the listener from construction in a public field
 * for subclasses. Subclasses must implement requestAd and must handle the loaded AdConfig list in
 * onAdsLoaded.
 */
package com.vivo.ad.nativeview;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.nativead.NativeAdParams;

import java.util.List;

import app.crypto.codec.StringDecoder;

public abstract class AbstractNativeAd extends com.vivo.ad.NativeExpressAdLoader {
    public NativeAdListener listener;

    public abstract void onAdsLoaded(List<AdConfig> list);

    public abstract void requestAd();

    public AbstractNativeAd(Context context, NativeAdParams nativeAdParams, NativeAdListener nativeAdListener) {
        super(context, nativeAdParams);
        this.listener = nativeAdListener;
    }

    @Override
    public String getAdType() {
        return StringDecoder.decodeAndDecrypt(new byte[]{-33}, 235);
    }
}
