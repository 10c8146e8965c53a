package com.vivo.mobilead.unified.base.view.widget;

/** The reward video screen, as its end card's widgets know it; they call nothing on it yet. */
public interface ViewCallback {
}
