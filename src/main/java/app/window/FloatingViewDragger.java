package app.window;

/**
 * Drags the ad-debug float window; FloatWindow keeps one, driven by native code.
 */
public class FloatingViewDragger {
}
