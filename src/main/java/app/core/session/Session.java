package app.core.session;

/**
 * The ad slots that NativeService keeps; filled by native code.
 */
public class Session {
}
