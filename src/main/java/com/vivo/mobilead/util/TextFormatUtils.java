package com.vivo.mobilead.util;

/** Fills a text template with its arguments. */
public class TextFormatUtils {

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
