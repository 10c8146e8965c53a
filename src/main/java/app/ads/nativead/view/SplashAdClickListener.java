/*
 * A click listener that keeps the SplashAdView it was built with in a public final field; the
 * click handling itself is native.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class SplashAdClickListener implements View.OnClickListener {

	public final SplashAdView splashAdView;

	static {
		PFm5Lgp2X8.classes2Init0(44);
	}

	public SplashAdClickListener(SplashAdView view) {
		this.splashAdView = view;
	}

	@Override
	public native void onClick(View view);
}
