package com.vivo.mobilead.unified.base;

/**
 * An ad request's error, handed to the unified ad listeners.
 */
public class VivoAdError {
}
