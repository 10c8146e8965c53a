package app.ui.layout.element;

/** Switches of the card layout. */
public class FeatureFlags {

    /** Whether group components clear willNotDraw so that their children draw in onDraw. */
    public static boolean willNotDrawEnabled = true;

    public static boolean isWillNotDrawEnabled() {
        return willNotDrawEnabled;
    }
}
