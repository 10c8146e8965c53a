/*
 * An Android CountDownTimer bound to one SplashAdView. The superclass fixes the total duration and
 * the tick interval at construction, while the per-tick and finish handling are native.
 */
package app.ads.nativead.view;

import android.os.CountDownTimer;
import android.support.util.PFm5Lgp2X8;

public class CountdownTimer extends CountDownTimer {

	public final SplashAdView splashAdView;

	static {
		PFm5Lgp2X8.classes2Init0(114);
	}

	public CountdownTimer(SplashAdView splashAdView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.splashAdView = splashAdView;
	}

	@Override
	public native void onTick(long millisUntilFinished);

	@Override
	public native void onFinish();
}
