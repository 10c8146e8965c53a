package com.fenralor;

public final class NativeBridge {

    private NativeBridge() {
    }

    public static native void pPGtDo();

    public static native void OOooO0oo(int i, int j, int k, String str);
}
