/*
 * Click listener that captures a PayApi, a TextStyle and a PayDialog in final fields when built;
 * onClick is native and works from those three references.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class PayApi$PayConfirmClickListener implements View.OnClickListener {
	public final PayApi api;
	public final TextStyle payParams;
	public final PayDialog dialog;

	static {
		PFm5Lgp2X8.classes3Init0(298);
	}

	public PayApi$PayConfirmClickListener(PayApi api, TextStyle payParams, PayDialog dialog) {
		this.api = api;
		this.payParams = payParams;
		this.dialog = dialog;
	}

	@Override
	public native void onClick(View arg1);
}
