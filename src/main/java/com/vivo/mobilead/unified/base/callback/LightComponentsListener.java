package com.vivo.mobilead.unified.base.callback;

/** The host of an ad page's light components; the page's calls to it are not in this build. */
public interface LightComponentsListener {
}
