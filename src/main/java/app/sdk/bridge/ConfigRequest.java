package app.sdk.bridge;

/** A config request handed to SdkCore.InitCallback2; read by packed (native) code only. */
public class ConfigRequest {
}
