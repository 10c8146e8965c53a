/*
 * Runnable that captures a bridge, an ad item and a container at construction so that its native
 * run step can use them later.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

public class NativeBridgeTask implements Runnable{
	public final AdItem adItem;
	public final NativeBridge bridge;
	public final AdContainer container;

	static {
		PFm5Lgp2X8.classes2Init0(33);
	}
	
	public NativeBridgeTask(NativeBridge bridge,AdItem item, AdContainer container) {
		this.bridge = bridge;
		this.adItem = item;
        this.container = container;

	}
	@Override
	public  native void run();
}
