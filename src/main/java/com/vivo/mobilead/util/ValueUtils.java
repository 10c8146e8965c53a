package com.vivo.mobilead.util;

/** Reads a setting's value as a number. */
public class ValueUtils {
    /** The value as an int: a number, or text holding one; else the default. */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
