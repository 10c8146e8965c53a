/*
 * Runnable with a native run whose single field keeps the Runnable callback passed to the
 * constructor.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class ExitCallbackRunnable implements Runnable {
	
	public final Runnable callback;

	static {
		xgtgU8lt.classes3Init0(342);
	}
	
	public ExitCallbackRunnable(final PayManager manager, final Runnable callback){
		super();
		this.callback = callback;
	}
	
	@Override
	native public void run();
}
