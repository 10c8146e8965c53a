/*
 * PayHelper.PayListener bound to a PayApi; both listener methods are native, one receiving a
 * TextStyle and the other a TextRenderer.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

import com.render.text.core.TextRenderer;

public class PayApi$PayCallbackListener implements PayHelper.PayListener {
	public final PayApi api;

	static {
		PFm5Lgp2X8.classes3Init0(283);
	}

	public PayApi$PayCallbackListener(PayApi api) {
		this.api = api;
	}

	@Override
	public native void OOooO0oo(TextStyle arg1);

	@Override
	public native void OOoo0o0(TextRenderer arg1);
}
