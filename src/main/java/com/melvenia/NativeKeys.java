/*
 * Exposes one native string getter; the private constructor blocks instantiation.
 */
package com.melvenia;

public final class NativeKeys {

    private NativeKeys() {
    }

    public static native String RTxevYifH();
}
