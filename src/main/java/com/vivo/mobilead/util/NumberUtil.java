package com.vivo.mobilead.util;

/** Reads numbers from text, giving 0 when the text holds none. */
public class NumberUtil {

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
