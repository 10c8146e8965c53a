/*
 * Receives the outcome of a BitmapLoader image request. It holds the SplashAdView and the target
 * ImageView in final fields so that its native success and failure callbacks can reach both.
 */
package app.ads.nativead.view;

import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.widget.ImageView;

import app.image.loader.BitmapLoader;

public class AdImageCallback implements BitmapLoader.ImageCallback {

	public final SplashAdView splashAdView;
	public final ImageView imageView;

	static {
		PFm5Lgp2X8.classes2Init0(231);
	}

	public AdImageCallback(SplashAdView splashAdView, ImageView imageView) {
		this.splashAdView = splashAdView;
		this.imageView = imageView;
	}

	@Override
	public native void OOoo0o0(String imageUrl, Bitmap bitmap);

	@Override
	public native void OOooO0oo(String url, String errorMsg);
}
