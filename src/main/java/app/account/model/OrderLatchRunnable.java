/*
 * Runnable with a native run that holds an array of order ids and a CountDownLatch.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

import java.util.concurrent.CountDownLatch;

public class OrderLatchRunnable implements Runnable{

	public final String[] orderIds;
	public final CountDownLatch latch;

	static {
		xgtgU8lt.classes3Init0(173);
	}

	/**
	 * The constructor stores the caller's own array and latch rather than copies, so the creator
	 * and run share the same objects.
	 */
	public OrderLatchRunnable(PayManager manager, final String[] orderIds, final CountDownLatch latch){
            this.orderIds = orderIds;
            this.latch = latch;
	}

    @Override
    public native void run();
}
