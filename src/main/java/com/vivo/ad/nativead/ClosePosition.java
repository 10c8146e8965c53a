package com.vivo.ad.nativead;

/** The corner of a native ad where its close button sits. */
public enum ClosePosition {
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
