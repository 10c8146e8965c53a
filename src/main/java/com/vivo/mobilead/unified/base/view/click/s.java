package com.vivo.mobilead.unified.base.view.click;

/**
 * Download view of a banner ad; VivoBannerAgent keeps a weak reference to one.
 */
public class s {
}
