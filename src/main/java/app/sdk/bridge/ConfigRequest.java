package app.sdk.bridge;

/**
 * A configuration request, handed to SdkCore.InitCallback2.
 */
public class ConfigRequest {
}
