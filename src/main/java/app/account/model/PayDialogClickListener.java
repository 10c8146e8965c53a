/*
 * View click listener with a native onClick, built with a PayManager, a DialogConfig and an
 * OptionDialog. All three fields are final, so each listener instance stays tied to one dialog.
 */
package app.account.model;

import android.support.util.xgtgU8lt;
import android.view.View;

public class PayDialogClickListener implements View.OnClickListener{

	public final PayManager manager;
	public final DialogConfig dialog;
	public final OptionDialog optionDialog;

	static {
		xgtgU8lt.classes3Init0(207);
	}
	
	public PayDialogClickListener(final PayManager manager, final DialogConfig dialog, final OptionDialog optionDialog){
		this.manager = manager;
		this.dialog = dialog;
		this.optionDialog = optionDialog;
	}
	
	@Override
	public native void onClick(View view);
}
