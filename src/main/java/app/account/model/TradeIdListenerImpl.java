/*
 * Implements PaySdkHost.PayStatusListener with native bodies for both callbacks and keeps its
 * PayManager in a final field.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class TradeIdListenerImpl implements PaySdkHost.PayStatusListener {
	
	public final PayManager manager;

	static {
		xgtgU8lt.classes3Init0(658);
	}
	
	public TradeIdListenerImpl(final PayManager manager){
		this.manager = manager;
	}

	@Override
	public native void O0o0OO0(DialogConfig config);
	
	@Override
	public native void oO0ooO0();
}
