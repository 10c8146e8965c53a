/*
 * Click handler that keeps the OnboardingPage it was built with, so its native onClick can act on
 * that page when the view is tapped.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class AdActionClickListener implements View.OnClickListener {
	public final OnboardingPage onboardingPage;

	static {
		PFm5Lgp2X8.classes2Init0(24);
	}

	public AdActionClickListener(OnboardingPage onboardingPage) {
		this.onboardingPage=onboardingPage;
	}

	@Override
	public final native void onClick(View view);
}
