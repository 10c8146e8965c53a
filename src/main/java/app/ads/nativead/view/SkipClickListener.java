/*
 * A click listener whose constructor ignores the SplashAdView it is given, so its native onClick
 * holds no reference to that view.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class SkipClickListener implements View.OnClickListener {

	static {
		PFm5Lgp2X8.classes2Init0(115);
	}

	public SkipClickListener(SplashAdView splashAdView) {
	}

	@Override
	public native void onClick(View view);
}
