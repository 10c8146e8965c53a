/*
 * A BannerAdView subclass whose rendering, image and lifecycle overrides are native. Its only Java
 * logic routes clicks on text buttons by their label: handleClick delegates to dispatchClick.
 * dispatchClick compares the clicked TextView's text against decoded strings and calls one of
 * three native handlers, or none when nothing matches.
 */
package app.ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.BannerAdView;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import com.ratiolayout.RatioFrameLayout;

public class TemplateAdView extends BannerAdView {

	private static final String logTag = null;

	private RatioFrameLayout adController;
	private FrameLayout frameContainer;
	/**
	 * Starts as true, and no Java code in this class changes it.
	 */
	private boolean showing = true;
	private LinearLayout buttonContainer;

	static {
		PFm5Lgp2X8.classes2Init0(1);
	}

	public TemplateAdView(@NonNull Context context, @NonNull AdNativeView nativeView) {
		super(context, nativeView);
	}

	@Override
	public native String oo0O0O();

	@Override
	public native void OOO0o0O(Bitmap bitmap);

	@Override
	public native boolean ooOO0o0();

	@Override
	public native void o0O0o0(View adView);

	public native void o0OOO0O(LinearLayout buttonContainer);

	@Override
	public native void o0Ooooo();

	/**
	 * Public entry point for label-based click routing; the private dispatchClick does the work.
	 */
	public void handleClick(View view) {
		dispatchClick(view);
	}

	// Routes the click to one of three handlers depending on the label of the clicked text view
	private void dispatchClick(View view) {
		// The cast requires the clicked view to be a TextView; any other view type throws
		// ClassCastException before any label is compared.
		String label = ((TextView) view).getText().toString();
		// Each branch accepts either of two decoded strings, so two label texts lead to the same
		// handler. Branches are tested top to bottom and the first match wins; a label matching no
		// branch falls through with no action.
		if (XorDecoder.decode(new byte[]{}, 1).equals(label)
				|| StringDecryptor.decryptString(new byte[]{}, 186).equals(label)) {
			O0OOOOo0(view);
		} else if (XorDecoder.decode(new byte[]{}, 132).equals(label)
				|| XorDecoder.decode(new byte[]{}, 105).equals(label)) {
			ooooo0oo(view);
		} else if (XorDecoder.decode(new byte[]{}, 230).equals(label)
				|| StringDecryptor.decryptString(new byte[]{}, 247).equals(label)) {
			oooo0o0(view);
		}
	}

	private native void O0OOOOo0(View view);

	private native void ooooo0oo(View view);

	private native void oooo0o0(View view);
}
