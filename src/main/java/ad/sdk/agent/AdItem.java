package ad.sdk.agent;

/**
 * One ad placement as the ad managers load, open and close it; its fields are read by native code.
 */
public class AdItem {
    /** Told when an action on the ad has completed. */
    public interface ActionCallback {
        void onActionComplete();
    }
}
