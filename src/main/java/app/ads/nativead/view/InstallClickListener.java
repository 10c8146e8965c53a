/*
 * Click handler that keeps the CompactOnboardingPage it was built with, so its native onClick can
 * act on that page when tapped.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class InstallClickListener implements View.OnClickListener {
	public final CompactOnboardingPage compactPage;

	static {
		PFm5Lgp2X8.classes2Init0(107);
	}

	public InstallClickListener(CompactOnboardingPage compactPage) {
		this.compactPage=compactPage;
	}

	@Override
	public final native void onClick(View view);
}
