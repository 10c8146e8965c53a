package app.callbacks;

/**
 * Box-ad result callback handed to SdkManager.registerBoxCallback; its calls are made by native code.
 */
public interface MarkerJ {
}
