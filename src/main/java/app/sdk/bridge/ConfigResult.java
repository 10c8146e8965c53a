package app.sdk.bridge;

/** A config result handed to SdkCore.InitCallback2; read by packed (native) code only. */
public class ConfigResult {
}
