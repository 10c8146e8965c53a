/*
 * PayHelper.PayCallback bound to a PayApi; its one method, taking a TextStyle, is native.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$PayResultListener implements PayHelper.PayCallback {
	public final PayApi api;

	static {
		PFm5Lgp2X8.classes3Init0(506);
	}

	public PayApi$PayResultListener(PayApi api) {
		this.api = api;
	}

	@Override
	public native void OOooO0oo(TextStyle arg1);
}
