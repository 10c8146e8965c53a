package com.vivo.mobilead.util;

import android.graphics.Color;

public class ColorUtils2 {

    /** The colour a string names; a string that names none gives the default, black. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /** The colour with its alpha (0-255) replaced. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
