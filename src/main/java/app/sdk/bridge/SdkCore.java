package app.sdk.bridge;

/** The SDK core's callback types. */
public class SdkCore {

    /** Hears the result of a config request; its implementers' bodies are packed (native). */
    public interface InitCallback2 {
        void oO0ooO0(ConfigRequest request, ConfigResult result);
    }
}
