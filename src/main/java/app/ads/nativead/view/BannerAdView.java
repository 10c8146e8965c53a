/*
 * Banner ad view in this package that extends the same-named class in app.ad.banner.view by its
 * full name. Its hooks are native, and its fields hold the image, bitmap, click listener and
 * layouts those methods share.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import app.ads.bridge.view.AdNativeView;

public class BannerAdView extends app.ad.banner.view.BannerAdView {
	private static final String TAG;

	private ImageView imageView;
	private Bitmap adBitmap;
	private View.OnClickListener clickListener;

	private View contentView;

	private RatioFrameLayout adData;
	private RelativeLayout containerLayout;
	private ImageView iconView;

	static {
		PFm5Lgp2X8.classes2Init0(20);
		// getSimpleName yields "BannerAdView", the same text as the superclass's simple name.
		TAG=BannerAdView.class.getSimpleName();
	}

	public BannerAdView(@NonNull Context context, AdNativeView nativeAdView) {
		super(context, nativeAdView);
	}

	@Override
	public native void o0O0o0(View view);

	@Override
	public native boolean ooOO0o0();

	/**
	 * Added here rather than overridden; this public native method returns a RelativeLayout.
	 */
	public native RelativeLayout o0OOO0O();

	@Override
	public native void o0Ooooo();

	@Override
	public native String oo0O0O();

	@Override
	public native void OOooO0oo();

	@Override
	public native void OOO0o0O(Bitmap bitmap);

	private native void O0O0o0oo(RatioFrameLayout frameLayout, Bitmap bitmap);

}
