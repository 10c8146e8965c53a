package app.sdk.bridge;

/**
 * A configuration result, handed to SdkCore.InitCallback2.
 */
public class ConfigResult {
}
