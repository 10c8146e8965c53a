package app.registry.config;

/**
 * Ad configuration shared through NativeAdBridge.sharedConfig.
 */
public class AdConfig {
}
