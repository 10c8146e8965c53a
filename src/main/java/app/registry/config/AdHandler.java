package app.registry.config;

/**
 * Ad handler shared through NativeAdBridge.sharedHandler.
 */
public class AdHandler {
}
