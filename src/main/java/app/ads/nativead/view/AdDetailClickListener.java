/*
 * Click handler that holds the AdDetailView it was built for, so its native onClick can reach that
 * view.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class AdDetailClickListener implements View.OnClickListener {
	public final AdDetailView adDetailView;

	static {
		PFm5Lgp2X8.classes2Init0(180);
	}

	public AdDetailClickListener(AdDetailView detailView) {
		this.adDetailView=detailView;
	}

	@Override
	public native void onClick(View view);
}
