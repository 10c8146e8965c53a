/*
 * Thread holding orderId and a raw params HashMap; its native run goes on a new thread only when
 * started through start().
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class PayApi$MapThread extends Thread {
	public final String orderId;
	public final HashMap params;

	static {
		PFm5Lgp2X8.classes3Init0(291);
	}

	public PayApi$MapThread(PayApi api, String orderId, HashMap params) {
		this.orderId = orderId;
		this.params = params;
	}

	@Override
	public native void run();
}
