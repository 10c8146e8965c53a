/*
 * Runnable whose native run works with a results array and a CountDownLatch passed in by its
 * creator, which keeps its own references to both.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

import java.util.concurrent.CountDownLatch;

public class PayApi$ArrayLatchTask implements Runnable {
	public final String[] results;
	public final CountDownLatch latch;

	static {
		PFm5Lgp2X8.classes3Init0(27);
	}

	public PayApi$ArrayLatchTask(PayApi api, String[] results, CountDownLatch latch) {
		this.results = results;
		this.latch = latch;
	}

	@Override
	public native void run();
}
