/*
 * Holds three color ints parsed once in the static initializer from strings that XorDecoder
 * returns. An unparseable string would make Color.parseColor throw IllegalArgumentException and
 * fail class initialization.
 */
package com.vivo.ad.color;

import app.crypto.strings.XorDecoder;

import android.graphics.Color;

public class ColorConstants {
    public static final int titleColor;
    public static final int descColor;
    public static final int buttonColor;

    static {
        parseColor(XorDecoder.decode(new byte[]{}, 28));
        titleColor = parseColor(XorDecoder.decode(new byte[]{}, 78));
        descColor = parseColor(XorDecoder.decode(new byte[]{}, 249));
        buttonColor = parseColor(XorDecoder.decode(new byte[]{}, 49));
    }

    public static int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }
}
