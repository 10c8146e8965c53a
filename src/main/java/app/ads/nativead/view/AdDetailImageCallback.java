/*
 * BitmapLoader.ImageCallback that keeps the AdDetailView, FrameLayout and ImageView given at
 * construction, so whichever native method the loader calls can reach them.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.loader.BitmapLoader;

public class AdDetailImageCallback implements BitmapLoader.ImageCallback {
	public final AdDetailView adDetailView;
	public final FrameLayout frameLayout;
	public final ImageView imageView;

	static {
		PFm5Lgp2X8.classes2Init0(21);
	}

	public AdDetailImageCallback(AdDetailView adDetailView, FrameLayout frameLayout, ImageView imageView) {
		this.adDetailView=adDetailView;
		this.frameLayout=frameLayout;
		this.imageView=imageView;
	}

	/**
	 * Receives the request key with a Bitmap, while the other method receives the key with a
	 * String instead.
	 */
	@Override
	public native void OOoo0o0(String key, android.graphics.Bitmap bitmap);

	@Override
	public native void OOooO0oo(String key, String error);
}
