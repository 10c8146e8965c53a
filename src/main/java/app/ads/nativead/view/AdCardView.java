/*
 * Card-style ad view whose base-class hooks all have native bodies; the constructor only hands its
 * arguments to super and logs.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.util.LogUtils;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;
import app.crypto.strings.StringDecryptor;

/**
 * The superclass is the imported app.ad.banner.view.BannerAdView, since a single-type import wins
 * over the same-named class in this package.
 */
public class AdCardView extends BannerAdView {
	private static final String TAG = null;

	private View contentView;
	private LinearLayout bodyLayout;
	private TextView titleView;
	private FrameLayout imageFrame;
	private FrameLayout buttonFrame;

	static {
		PFm5Lgp2X8.classes2Init0(137);
	}

	public AdCardView(@NonNull Context context, AdNativeView model) {
		super(context, model);
		// nativeView is read after super(context, model) returns, and both log strings are
		// produced by StringDecryptor at run time.
		LogUtils.logInfo(StringDecryptor.decode(new byte[]{}, 233),StringDecryptor.decode(new byte[]{}, 246)+nativeView);
	}

	@Override
	public native void o0O0o0(View view);

	@Override
	public native boolean ooOO0o0();

	@Override
	public native void o0Ooooo();

	@Override
	public native void OOO0o0O(Bitmap bitmap);

	@Override
	public native String oo0O0O();
}
