/*
 * Runnable with a native run and no fields; its constructor only calls super.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class ExitGameRunnable implements Runnable{

	static {
		xgtgU8lt.classes3Init0(375);
	}

	public ExitGameRunnable(final PayManager manager){
		super();
	}

	@Override
	public native void run();
}
