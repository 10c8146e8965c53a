/*
 * Click handler that keeps the OnboardingPage it was built with, so its native onClick can act on
 * that page when tapped.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class AdViewClickListener implements View.OnClickListener {

	public final OnboardingPage onboardingPage;

	static {
		PFm5Lgp2X8.classes2Init0(18);
	}

	public AdViewClickListener(OnboardingPage onboardingPage) {
		this.onboardingPage=onboardingPage;
	}

	@Override
	public final native void onClick(View view);
}
