package com.vivo.mobilead.util;

import java.util.Random;

public class StringUtil {

    private static final Random RANDOM = new Random();

    /** One of the given texts, chosen at random. */
    public static String getText(String... texts) {
        if (texts == null || texts.length == 0) {
            return "";
        }
        return texts[RANDOM.nextInt(texts.length)];
    }

    /** True when the text holds a Chinese character. */
    public static boolean isChinese(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                    return true;
                }
            }
        }
        return false;
    }
}
