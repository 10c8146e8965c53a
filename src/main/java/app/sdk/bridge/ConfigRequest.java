package app.sdk.bridge;

/** A request for the SDK's remote configuration. */
public class ConfigRequest {
}
