/*
 * Thread with a native run that carries an order id and a raw HashMap of parameters, both fixed in
 * the constructor.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class PayResultThread extends Thread { 
	
	public final String orderId;
	public final HashMap params;

	static {
		xgtgU8lt.classes3Init0(151);
	}

	/**
	 * Both fields are final and assigned before start can be called, so run sees them without
	 * extra synchronization.
	 */
	public PayResultThread(final PayManager manager, final String orderId, final HashMap params){
            this.orderId = orderId;
            this.params = params;
	}  

	@Override
	public native void run();
}
