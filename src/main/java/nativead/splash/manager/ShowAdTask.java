/*
 * A Runnable that captures a NativeAdManager, an AdItem, an AdContainer and an AdListener at
 * construction. Its native run can then act on them later, for instance once posted to a handler.
 * The final fields keep the captured values fixed between creation and execution.
 */
package nativead.splash.manager;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import app.ad.banner.view.AdListener;
import android.support.util.PFm5Lgp2X8;

public class ShowAdTask implements Runnable {

	public final NativeAdManager nativeAdManager;
	public final AdItem adItem;
	public final AdContainer adContainer;
	public final AdListener adListener;

	static {
		PFm5Lgp2X8.classes2Init0(244);
	}

	public ShowAdTask(NativeAdManager manager, AdItem adItem, AdContainer container, AdListener nativeViewListener) {
		this.nativeAdManager = manager;
		this.adItem = adItem;
		this.adContainer = container;
		this.adListener = nativeViewListener;
	}

	@Override
	public native void run();
}
