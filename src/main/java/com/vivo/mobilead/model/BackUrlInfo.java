package com.vivo.mobilead.model;

/** Where a jump out of an ad leads back to: the media's back link, handed along with a click. */
public class BackUrlInfo {
}
