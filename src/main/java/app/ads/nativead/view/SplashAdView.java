/*
 * A BannerAdView subclass whose image, layout and lifecycle overrides are native. The Java side
 * only declares view and countdown state and offers two static accessors, getCountdownView and
 * getAdData. Through these, other classes can read the countdown TextView and the inherited adItem
 * without being given the fields directly.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;
import com.app.widget.AnimatedLoadingView;
import com.ratiolayout.RatioFrameLayout;

public class SplashAdView extends BannerAdView {

	private static final String logTag = null;

	/**
	 * No Java code in this class reads or writes these fields, except countdownView, which
	 * getCountdownView returns.
	 */
	private CountDownTimer countDownTimer;
	private boolean countdownRunning;
	private boolean clickable;
	private LinearLayout skipContainer;
	private ViewGroup contentContainer;
	private RatioFrameLayout adController;
	private TextView countdownView;

	static {
		PFm5Lgp2X8.classes2Init0(121);
	}

	public SplashAdView(Context context, AdNativeView nativeView) {
		super(context, nativeView);
	}

	@Override
	public native void OOooO0oo();

	@Override
	public native void o0Ooooo();

	@Override
	public native void OOO0o0O(Bitmap bitmap);

	@Override
	public native String oo0O0O();

	@Override
	public native void o0O0o0(View adView);

	private native void OOO0o(AnimatedLoadingView loadingView);

	private native void oo0OO0(RatioFrameLayout container, Bitmap bitmap);

	private native void O0OOOOo0();

	/**
	 * Static rather than an instance method, so a caller passes the view explicitly. No Java code
	 * here assigns countdownView, so the result depends on native code having set it.
	 */
	public static TextView getCountdownView(SplashAdView splashAdView) {
		return splashAdView.countdownView;
	}

	/**
	 * Exposes the adItem field inherited from BannerAdView to callers that are handed a
	 * SplashAdView.
	 */
	public static AdItem getAdData(SplashAdView splashAdView) {
		return splashAdView.adItem;
	}

	@Override
	public native void oO0O0O0(AdContainer adContainer, String message);

	@Override
	public native boolean ooOO0o0();
}
