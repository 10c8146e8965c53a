package app.sdk.ui;

/**
 * Host of the SDK's dialogs and views.
 */
public interface SdkClickHost {
    /** Told which button of an SDK dialog was pressed; called by native code. */
    interface DialogCallback {
    }

    /** Told the result of a service request, and the host it is attached to. */
    interface ServiceCallback {
        void onResult(String result, String data);

        void onAttach(SdkClickHost activity);
    }
}
