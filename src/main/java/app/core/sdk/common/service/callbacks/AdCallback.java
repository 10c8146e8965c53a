package app.core.sdk.common.service.callbacks;

/**
 * Ad callback that NativeBridge and NativeService hand on; called by native code.
 */
public interface AdCallback {
}
