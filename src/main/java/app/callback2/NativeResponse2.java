package app.callback2;

/**
 * Outcome handed to ResultListener.onResult; its contents are read by native code.
 */
public class NativeResponse2 {
}
