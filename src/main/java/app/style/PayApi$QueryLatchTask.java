/*
 * Runnable holding an orderId together with a results array and a CountDownLatch passed in by its
 * creator; the native run has all three available when it executes.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

import java.util.concurrent.CountDownLatch;

public class PayApi$QueryLatchTask implements Runnable {
	public final String orderId;
	public final String[] results;
	public final CountDownLatch latch;

	static {
		PFm5Lgp2X8.classes3Init0(486);
	}

	public PayApi$QueryLatchTask(PayApi api, String orderId, String[] results, CountDownLatch latch) {
		this.orderId = orderId;
		this.results = results;
		this.latch = latch;
	}

	@Override
	public native void run();
}
