/*
 * Click listener with a native onClick that holds four final values fixed at construction: the
 * manager, the OptionDialog, its DialogConfig and an order id. Because orderId is final, each
 * order needs its own listener.
 */
package app.account.model;

import android.support.util.xgtgU8lt;
import android.view.View;

public class PayConfirmClickListener implements View.OnClickListener {
	
	public final PayManager manager;
	public final OptionDialog optionDialog;
	public final DialogConfig dialog;
	public final String orderId;

	static {
		xgtgU8lt.classes3Init0(237);
	}
	
	public PayConfirmClickListener(final PayManager manager, final OptionDialog optionDialog, final DialogConfig dialog, final String orderId){
		this.manager = manager;
		this.optionDialog = optionDialog;
		this.dialog = dialog;
		this.orderId = orderId;
	}

	@Override
	public native void onClick(View view);
}
