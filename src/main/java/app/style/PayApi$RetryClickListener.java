/*
 * Click listener with the same four captured values as PayApi$DialogClickListener, a PayApi, a
 * PayDialog, a TextStyle and a string, kept in final fields for its native onClick.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class PayApi$RetryClickListener implements View.OnClickListener {
	public final PayApi api;
	public final PayDialog dialog;
	public final TextStyle payParams;
	public final String text;

	static {
		PFm5Lgp2X8.classes3Init0(503);
	}

	public PayApi$RetryClickListener(PayApi api, PayDialog dialog, TextStyle payParams, String text) {
		this.api = api;
		this.dialog = dialog;
		this.payParams = payParams;
		this.text = text;
	}

	@Override
	public native void onClick(View arg1);
}
