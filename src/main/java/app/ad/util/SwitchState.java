/*
 * Exposes a shared atomic initialized flag, starting false, that is read through isInitialized.
 */
package app.ad.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class SwitchState {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        new AtomicBoolean(false);
    }

    public static boolean isInitialized() {
        return initialized.get();
    }
}
