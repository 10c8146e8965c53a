/*
 * Identifies the device maker by comparing Build.MANUFACTURER, Build.BRAND and, in one case,
 * Build.DISPLAY against strings from StringDecoder and StringDecoder2. It also tests system
 * properties read through reflection. Each check is a stateless static method. The property checks
 * all go through getProperty, which turns any failure into an empty string, so a read error looks
 * the same as an absent property. Failures are logged through DebugLog.
 */
package com.vivo.mobilead.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 有关Android设备的便利类
 */
public final class DeviceChecker {

    /**
     * 通过反射读取属性值，失败时返回空字符串
     * 
     * @param propertyKEY
     *            主键
     * @param defaultProperty
     *            默认值
     * @return 主键指向的值
     */
    public static String getProperty(String propertyKEY, String defaultProperty) {
        // Starts as null so that both a failed call and a null return from the invoked method end
        // as an empty string at the return.
        String propertyVALUE = null;
        try {
            // Looks up a class by a decoded name at run time, then a method on it that takes two
            // String arguments; the key and the default are passed in that order.
            Class<?> spClz = Class.forName(StringDecoder.decode(new byte[]{}, 220));
            Method method = spClz.getMethod(StringDecoder.decode(new byte[]{}, 178), String.class, String.class);
            // spClz is passed as the receiver, which reflection ignores for a static method; a
            // result that is not a String fails the cast and lands in the catch.
            propertyVALUE = (String)method.invoke(spClz, propertyKEY, defaultProperty);
        } catch (Throwable e) {
            // Any Throwable, including a missing class or method, is caught here and logged with
            // the exception appended, so the caller never sees it.
            String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 21);
            DebugLog.log(msg + e);
            propertyVALUE = null;
        }
        return propertyVALUE == null ? "" : propertyVALUE;
    }
    
    /**
     * True when the manufacturer or the brand equals its decoded string, ignoring case; either
     * match alone is enough. Most other isVendor methods follow this pattern with their own
     * strings.
     */
    public static boolean isVendorA() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 96)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243));
    }

    public static boolean isVendorB() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 182));
    }

    /**
     * Only reports whether the property value is non-empty; because the default passed is empty
     * and failures also yield an empty string, a missing property, an empty one and a reflection
     * error all give false.
     */
    public static boolean hasPropertyC() {
        return !TextUtils.isEmpty(getProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 134), ""));
    }

    /**
     * Checks the manufacturer against one string and the brand against two alternatives.
     */
    public static boolean isVendorD() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 6)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 233)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 65));
    }

    public static boolean isVendorE() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 247)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 173)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 103));
    }

    /**
     * Besides manufacturer and brand, the display build id is upper-cased and searched for a
     * decoded substring, so a match anywhere in it counts.
     */
    public static boolean isVendorF() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191)) ||
                Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[]{}, 232));
    }

    /**
     * Same rule as hasPropertyC, with a different property key.
     */
    public static boolean hasPropertyG() {
        return !TextUtils.isEmpty(getProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 249), ""));
    }

    public static boolean isVendorH() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 85)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 197));
    }

    public static boolean isVendorI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 57)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
    }

    public static boolean isVendorJ() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 22)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 216));
    }

    /**
     * The chain short-circuits, so the reflective property read runs only when none of the three
     * Build comparisons match.
     */
    public static boolean isVendorOrPropertyK() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 74)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 176)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 223)) ||
                !TextUtils.isEmpty(getProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 54), ""));
    }

    public static boolean isVendorL() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 226)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 7));
    }

    /**
     * Unlike the other checks, this one looks only at the manufacturer and matches by substring or
     * prefix rather than by whole-string equality.
     */
    public static boolean isVendorPrefixM() {
        String manu = Build.MANUFACTURER;
        // Guards against a null or empty manufacturer before toLowerCase, returning false.
        if (TextUtils.isEmpty(manu)) {
            return false;
        }

        return manu.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 156)) ||
                manu.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 171));
    }

    public static boolean isVendorN() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 225)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 201)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 232));
    }

}
