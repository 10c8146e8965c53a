/*
 * Detail-style ad view whose base-class hooks are all native, with a bitmap and several layouts
 * kept in fields those methods share. OOO0o0O receives a Bitmap, and the private OOoOOo takes a
 * FrameLayout with one.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import ad.sdk.agent.AdContainer;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;
import app.crypto.strings.XorDecoder;

/**
 * As in AdCardView, the single-type import makes app.ad.banner.view.BannerAdView the superclass.
 */
public class AdDetailView extends BannerAdView {
	private static final String TAG;

	/**
	 * Static and not final, so all instances share one writable value.
	 */
	private static int delayMillis=100;

	private android.graphics.Bitmap adBitmap;

	private RelativeLayout containerLayout;
	private RatioFrameLayout adData;
	private ViewGroup rootLayout;
	private TextView titleView;
	private LinearLayout bodyLayout;

	static {
		PFm5Lgp2X8.classes2Init0(105);
		// TAG is set only after classes2Init0 returns, and as a static final it gets its value
		// once, here.
		TAG=XorDecoder.decode(new byte[]{}, 186);
	}

	public AdDetailView(@NonNull Context context, AdNativeView model) {
		super(context, model);
	}

	@Override
	public native boolean ooOO0o0();

	@Override
	public native String oo0O0O();

	@Override
	public native void OOooO0oo();

	@Override
	public native void ooo0ooo0(TextView titleView2);

	@Override
	public native void o0Ooooo();

	@Override
	public native void o0O0o0(View childView);

	@Override
	public native void OOO0o0O(android.graphics.Bitmap loadedBitmap);

	private native void OOoOOo(FrameLayout frameLayout, android.graphics.Bitmap image);

	@Override
	public native void oO0O0O0(AdContainer adContainer, String message);
}
