/*
 * Implements PaySdkHost.PayParamsCallback with one native method taking a DialogConfig, and keeps
 * the PayManager it was created with.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class PaySubResultCallback implements PaySdkHost.PayParamsCallback{
	
	public final PayManager manager;

	static {
		xgtgU8lt.classes3Init0(403);
	}

	public PaySubResultCallback(final PayManager manager){
		this.manager = manager;
	}

	@Override
	public native void oO0ooO0(DialogConfig config);

}
