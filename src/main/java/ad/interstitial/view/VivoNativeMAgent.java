package ad.interstitial.view;

/**
 * The second native-ad agent that GalbeTecManager keeps; driven by native code.
 */
public class VivoNativeMAgent {
}
