/*
 * BitmapLoader.ImageCallback holding the view, RatioFrameLayout and ImageView it was built with,
 * for its two native methods.
 */
package app.ads.nativead.view;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.widget.ImageView;

import com.ratiolayout.RatioFrameLayout;

import app.image.loader.BitmapLoader;

public class BannerAdLoadCallback implements BitmapLoader.ImageCallback {
	/**
	 * No import names BannerAdView, so this type is the class in this package, not
	 * app.ad.banner.view.BannerAdView.
	 */
	public final BannerAdView adView;
	public final RatioFrameLayout adData;
	public final ImageView imageView;

	static {
		PFm5Lgp2X8.classes2Init0(19);
	}

	public BannerAdLoadCallback(BannerAdView adView, RatioFrameLayout adData, ImageView imageView) {
		this.adView=adView;
		this.adData=adData;
		this.imageView=imageView;
	}

	@Override
	public native void OOoo0o0(String sender, Bitmap data);

	@Override
	public native void OOooO0oo(String sender, String data);
}
