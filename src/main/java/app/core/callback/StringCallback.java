package app.core.callback;

/**
 * Listener that SocialManager.registerWxConfigCallback keeps; native code calls it.
 */
public interface StringCallback {
}
