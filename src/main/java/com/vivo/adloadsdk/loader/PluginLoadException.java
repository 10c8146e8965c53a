package com.vivo.adloadsdk.loader;

/** A plugin's component could not be loaded. */
public class PluginLoadException extends Exception {
    public PluginLoadException(String message) {
        super(message);
    }

    public PluginLoadException(Throwable cause) {
        super(cause);
    }

    public PluginLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
