/*
 * Thread bound to a PayApi and an orderId; as with any Thread, start() runs the native run on a
 * new thread.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$OrderThread extends Thread {
	public final PayApi api;
	public final String orderId;

	static {
		PFm5Lgp2X8.classes3Init0(456);
	}

	public PayApi$OrderThread(PayApi api, String orderId) {
		this.api = api;
		this.orderId = orderId;
	}

	@Override
	public native void run();
}
