package app.core.callback;

/**
 * Mini-program listener that SocialManager.registerMiniProgramCallbacks keeps; native code calls it.
 */
public interface OpenCallback {
}
