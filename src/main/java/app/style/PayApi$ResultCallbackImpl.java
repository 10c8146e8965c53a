/*
 * Stateless PayApi.ResultCallback whose one method, taking an int and a string, is native.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$ResultCallbackImpl implements PayApi.ResultCallback {
	static {
		PFm5Lgp2X8.classes3Init0(467);
	}

	public PayApi$ResultCallbackImpl(PayApi api) {}

	@Override
	public native void OOooO0oo(int arg1, String arg2);
}
