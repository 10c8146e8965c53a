/*
 * Implements the banner CloseListener by pairing a NativeAdManager with one AdItem. This gives the
 * native onClose both the manager and the item it concerns, without needing any lookup by id.
 */
package nativead.splash.manager;

import ad.sdk.agent.AdItem;
import android.support.util.PFm5Lgp2X8;

public class CloseListener implements app.ad.banner.view.CloseListener {

	public final NativeAdManager nativeAdManager;
	public final AdItem adItem;

	static {
		PFm5Lgp2X8.classes2Init0(216);
	}

	public CloseListener(NativeAdManager manager, AdItem item) {
		this.nativeAdManager = manager;
		this.adItem = item;
	}

	@Override
	public native void onClose();
}
