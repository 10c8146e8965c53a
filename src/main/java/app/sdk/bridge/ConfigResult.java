package app.sdk.bridge;

/** The SDK's answer to a configuration request. */
public class ConfigResult {
}
