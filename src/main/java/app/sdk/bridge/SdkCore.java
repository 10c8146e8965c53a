package app.sdk.bridge;

/**
 * The SDK core.
 */
public class SdkCore {
    /** Told a configuration request and its result. */
    public interface InitCallback2 {
        void oO0ooO0(ConfigRequest request, ConfigResult result);
    }
}
