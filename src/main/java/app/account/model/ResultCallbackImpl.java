/*
 * Native implementation of PayManager.ResultCallback, which receives a result code and an order id
 * on each call.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class ResultCallbackImpl implements PayManager.ResultCallback{

	static {
		xgtgU8lt.classes3Init0(308);
	}
	
	public ResultCallbackImpl(final PayManager manager){
		
	}

	@Override
	public native void oO0ooO0(int resultCode, String orderId);
}
