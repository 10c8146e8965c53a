/*
 * Runnable with a native run that holds one order id alongside an order id array and a
 * CountDownLatch.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

import java.util.concurrent.CountDownLatch;

public class SubmitLatchRunnable implements Runnable{

	public final String orderId;
	public final String[] orderIds;
	public final CountDownLatch latch;

	static {
		xgtgU8lt.classes3Init0(473);
	}

	/**
	 * The array and latch are the caller's own objects rather than copies, so they are shared with
	 * whoever created this runnable.
	 */
	public SubmitLatchRunnable(final PayManager manager, final String orderId, final String[] orderIds, final CountDownLatch latch){
		this.orderId = orderId;
		this.orderIds = orderIds;
		this.latch = latch;
	}

	@Override
	public native void run();
}
