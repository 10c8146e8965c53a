package app.nativebridge2;

import app.secure.store.LogBridge;

/** The app's log lines, under the name the float menu and music helpers use. */
public class NativeLogger extends LogBridge {
}
