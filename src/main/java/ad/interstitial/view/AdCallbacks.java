package ad.interstitial.view;

/**
 * The interstitial (plaque) ad agent that GalbeTecManager keeps; driven by native code.
 */
public class AdCallbacks {
}
