package app.sdk.channel.common.pay.api.callback;

/**
 * Told the outcome of a channel payment.
 */
public interface PayCallback {
    void onPaySuccess(String first, String second, String third);

    void onPayFailure(int errorCode);

    void onPayCancel();
}
