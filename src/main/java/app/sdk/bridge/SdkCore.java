package app.sdk.bridge;

/** The SDK core's callbacks. */
public class SdkCore {
    /** Told the result of a configuration request. */
    public interface InitCallback2 {
        void onResult(ConfigRequest request, ConfigResult result);
    }
}
