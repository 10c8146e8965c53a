/*
 * Stateless implementation of CertificationCallback; its one method is native and receives a
 * RequestParams2 and a RequestOptions.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

import app.sdk.pay.callback.CertificationCallback;
import app.model2.RequestOptions;
import app.model2.RequestParams2;

public class PayApi$CertificationCallbackImpl implements CertificationCallback {
	static {
		PFm5Lgp2X8.classes3Init0(55);
	}

	public PayApi$CertificationCallbackImpl(PayApi api) {}

	@Override
	public native void OOooO0oo(RequestParams2 request_params2, RequestOptions requestOptions);
}
