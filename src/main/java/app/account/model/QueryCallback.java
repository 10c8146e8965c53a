/*
 * Implements ResultHandler with a native method that receives a Settings and an AccountInfo
 * together. The class declares no fields.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

import app.callback.ResultHandler;
import app.ui.widget.model.AccountInfo;
import app.ui.widget.model.Settings;

public class QueryCallback implements ResultHandler{

	static {
		xgtgU8lt.classes3Init0(512);
	}

	public QueryCallback(final PayManager manager){
		
	}

	@Override
	public native void oO0ooO0(Settings settings, AccountInfo accountInfo);
}
