/*
 * Stateless Runnable; all of its work is in the native run method.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$GameExitRunner implements Runnable {
	static {
		PFm5Lgp2X8.classes3Init0(144);
	}

	public PayApi$GameExitRunner(PayApi api) {}

	@Override
	native public void run();
}
