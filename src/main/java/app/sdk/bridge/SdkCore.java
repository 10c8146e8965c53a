package app.sdk.bridge;

/**
 * The SDK core.
 */
public class SdkCore {
    /** Told the result code of an SDK request. */
    public interface ResultListener {
        void onResult(int code);
    }

    /** Told a configuration request and its result. */
    public interface InitCallback2 {
        void oO0ooO0(ConfigRequest request, ConfigResult result);
    }
}
