/*
 * A click listener that keeps the TemplateAdView it was built with in a public final field, so its
 * native onClick can act on that view.
 */
package app.ads.nativead.view;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class TemplateClickListener implements View.OnClickListener {

	public final TemplateAdView templateAdView;

	static {
		PFm5Lgp2X8.classes2Init0(233);
	}

	public TemplateClickListener(TemplateAdView view) {
		this.templateAdView = view;
	}

	@Override
	public native void onClick(View view);
}
