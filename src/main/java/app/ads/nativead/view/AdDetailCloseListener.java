/*
 * Click handler whose native onClick runs without any stored state.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class AdDetailCloseListener implements View.OnClickListener {
	static {
		PFm5Lgp2X8.classes2Init0(153);
	}

	/**
	 * The AdDetailView argument is not stored.
	 */
	public AdDetailCloseListener(AdDetailView detailView) {
	}

	@Override
	public native void onClick(View view);
}
