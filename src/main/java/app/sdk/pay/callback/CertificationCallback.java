package app.sdk.pay.callback;

import app.model2.RequestOptions;
import app.model2.RequestParams2;

/**
 * Told the outcome of a real-name certification request.
 */
public interface CertificationCallback {
    void OOooO0oo(RequestParams2 params, RequestOptions options);
}
