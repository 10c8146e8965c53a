package app.ads.ui;

/**
 * Initialisation of the ad SDK.
 */
public interface AdSdkInitializer {
    /** Told when the ad SDK has finished initialising. */
    interface InitCallback2 {
        void onFinished();
    }
}
