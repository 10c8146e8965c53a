package com.vivo.mobilead.unified.base;

/** An ad load or playback failure. */
public class VivoAdError {
}
