/*
 * Two static checks that test a whole string against fixed regular expressions. matchesPattern
 * first returns false for null or empty input, or for input lacking a required substring, and only
 * then runs its regex. matchesFormat runs a different regex directly. Both compile their pattern
 * on every call and use matches(), so the entire input must match, not just part of it.
 */
package com.vivo.sdkplugin.params.validation;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PatternValidator {

    /**
     * 非空且包含指定字符时，再做正则匹配
     */
    public static boolean matchesPattern(String input) {
        if (TextUtils.isEmpty(input)
                || !input.contains(StringDecoder.decode(new byte[]{}, 135))) {
            return false;
        }
        Pattern pattern = Pattern.compile(StringDecoder2.decodeAndDecrypt(new byte[]{}, 33));
        Matcher m = pattern.matcher(input);
        return m.matches();
    }

    public static boolean matchesFormat(String input) {
        // There is no emptiness guard here, so callers must pass a non-null string.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 71));
        Matcher m = pattern.matcher(input);
        return m.matches();
    }

}
