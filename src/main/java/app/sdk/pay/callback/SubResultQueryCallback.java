package app.sdk.pay.callback;

/**
 * Told the result of PayApi.queryAliPaySubResult; called by native code.
 */
public interface SubResultQueryCallback {
}
