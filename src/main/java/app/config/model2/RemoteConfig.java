package app.config.model2;

/**
 * Remote ad configuration; NativeAdBridge takes one of its items.
 */
public class RemoteConfig {
    /** One configured ad item. */
    public static class ConfigItem {
    }
}
