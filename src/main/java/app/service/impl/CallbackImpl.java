package app.service.impl;

/**
 * Component that com.melsatia.CallbackRegistry files under ComponentKey; used by native code.
 */
public class CallbackImpl {
}
