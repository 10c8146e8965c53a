package com.vivo.mobilead.unified.base.view;

/**
 * Video view of a native ad; NativeAdManager keeps one.
 */
public class NativeVideoView {
}
