/*
 * Click handler that keeps the NativeAdView it was built with, so its native onClick can act on
 * that view when tapped.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public final class AdOwnerClickListener implements View.OnClickListener {

	public final NativeAdView nativeAdView;

	static {
		PFm5Lgp2X8.classes2Init0(247);
	}

	public AdOwnerClickListener(NativeAdView nativeAdView) {
		this.nativeAdView=nativeAdView;
	}

	@Override
	public final native void onClick(View view);
}
