/*
 * View click listener that fixes a PayApi, a PayDialog, a TextStyle and a string in final fields
 * at construction, so the native onClick always works from the references it was built with.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class PayApi$DialogClickListener implements View.OnClickListener {
	public final PayApi api;
	public final PayDialog dialog;
	public final TextStyle payParams;
	public final String text;

	static {
		PFm5Lgp2X8.classes3Init0(354);
	}

	public PayApi$DialogClickListener(PayApi api, PayDialog dialog, TextStyle payParams, String text) {
		this.api = api;
		this.dialog = dialog;
		this.payParams = payParams;
		this.text = text;
	}

	@Override
	public native void onClick(View arg1);
}
