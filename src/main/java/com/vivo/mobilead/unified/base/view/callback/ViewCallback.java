package com.vivo.mobilead.unified.base.view.callback;

/** The host view of a float layer; the calls it takes are not in this build. */
public interface ViewCallback {
}
