/*
 * Has the same four final fields, taken in the same constructor order, as PayConfirmClickListener.
 * Either class can therefore be built from the same arguments at a call site. Its onClick is
 * native.
 */
package app.account.model;

import android.support.util.xgtgU8lt;
import android.view.View;

public class PayDialogConfirmListener implements View.OnClickListener {

	public final PayManager manager;
	public final OptionDialog optionDialog;
	public final DialogConfig dialog;
	public final String orderId;

	static {
		xgtgU8lt.classes3Init0(625);
	}
	
	public PayDialogConfirmListener(final PayManager manager, final OptionDialog optionDialog, final DialogConfig dialog, final String orderId){
		this.manager = manager;
		this.optionDialog = optionDialog;
		this.dialog = dialog;
		this.orderId = orderId;
	}

	@Override
	public native void onClick(View view);
}
