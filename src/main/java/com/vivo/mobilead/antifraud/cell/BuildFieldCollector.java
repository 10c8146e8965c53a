/*
 * Uses reflection to read the static fields of a class whose name is decoded at run time, keeping
 * only those whose lower-case names appear in a decoded name list, and returns them as lower-case
 * name to string value. The flag chooses which decoded list is used and, when true, also stores
 * one more static field under a separately decoded key. An exception stops collection, and
 * whatever was gathered so far is returned.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.mobilead.antifraud.log.MethodInvoker;
import com.vivo.mobilead.antifraud.log.StringUtils2;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class BuildFieldCollector {
    public static HashMap<String, String> collectBuildFields(boolean onDisplayDevice) {
        HashMap<String, String> buildFieldMap = new HashMap<>();
        try {
            String buildClassName = StringUtils2.decode(XorDecoder.decode(new byte[]{}, 201));
            Field[] buildFields = MethodInvoker.getFields(buildClassName);
            String fieldNamesSource;
            if (onDisplayDevice) {
                try {
                    // A failure reading this single field is swallowed so that collecting the
                    // listed fields still goes ahead.
                    Object value = MethodInvoker.getStaticField(buildClassName, StringUtils2.decode(XorDecoder.decode(new byte[]{}, 183)));
                    if (value != null) {
                        buildFieldMap.put(StringUtils2.decode(XorDecoder.decode(new byte[]{}, 9)), value.toString());
                    }
                } catch (Throwable ignored) {
                }
                fieldNamesSource = StringDecryptor.decryptString(new byte[]{}, 114);
            } else {
                fieldNamesSource = StringDecryptor.decryptString(new byte[]{}, 215);
            }
            String fieldNames = StringUtils2.decode(fieldNamesSource);
            // Only fields whose lower-case name appears in the decoded name list are collected.
            for (Field field : buildFields) {
                field.setAccessible(true);
                String lowerName = field.getName().toLowerCase();
                // String.contains is a substring test on the whole decoded list, so a short field
                // name matches if it occurs anywhere in the list, including inside a longer listed
                // name.
                if (fieldNames.contains(lowerName)) {
                    // get(null) reads a static field; a null value makes toString throw, which
                    // ends the loop with the entries collected so far.
                    buildFieldMap.put(lowerName, field.get(null).toString());
                }
            }
        } catch (Exception e) {
        }
        return buildFieldMap;
    }
}
