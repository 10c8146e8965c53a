package com.galbetec;

import app.crypto.codec.StringDecoder;

public class PluginAvailability {

    /** null = not yet probed; set once on first check. volatile + synchronized DCL. */
    public static volatile Boolean available;

    /** @return whether the probed class can be loaded; the result is cached after the first call. */
    public static boolean isPluginClassPresent() {
        if (available == null) {
            synchronized (PluginAvailability.class) {
                if (available == null) {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}, 250));
                        available = Boolean.TRUE;
                    } catch (ClassNotFoundException e) {
                        available = Boolean.FALSE;
                    }
                }
            }
        }
        return available;
    }
}
