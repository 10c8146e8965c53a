package com.vivo.mobilead.listener;

/** A view that tells whether and when it was touched, and whether the touch was a click. */
public interface ClickStatusCallback {
    long getTouchTime();

    boolean isClicked();

    boolean isTouchable();
}
