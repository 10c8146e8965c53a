package com.vivo.mobilead.unified.base.view;

/**
 * Container view of a native ad.
 */
public class VivoNativeAdContainer {
}
