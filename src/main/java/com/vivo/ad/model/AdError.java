package com.vivo.ad.model;

/**
 * A native ad request's error, handed to NativeAdListener.onNoAD.
 */
public class AdError {
}
