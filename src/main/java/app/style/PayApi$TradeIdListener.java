/*
 * PayHelper.LoginListener bound to a PayApi; its two native methods take a TextStyle and no
 * arguments respectively.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$TradeIdListener implements PayHelper.LoginListener {
	public final PayApi api;

	static {
		PFm5Lgp2X8.classes3Init0(359);
	}

	public PayApi$TradeIdListener(PayApi api) {
		this.api = api;
	}

	@Override
	public native void OOoo0o0(TextStyle arg1);

	@Override
	public native void OOooO0oo();
}
