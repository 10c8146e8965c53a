/*
 * Reads static fields of a class named by a decoded string through reflection and returns their
 * values as strings, keyed by lower-case field name. The detailed flag chooses which decoded list
 * of wanted names is matched, and it also adds one extra named field value read through
 * ReflectUtil. Any failure returns whatever was gathered up to that point.
 */
package com.vivo.mobilead.antifraud.cell;

import java.lang.reflect.Field;
import java.util.HashMap;

import com.vivo.mobilead.antifraud.logging.ReflectUtil;
import app.crypto.codec.StringDecoder2;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class ReflectFieldCollector {
    public static HashMap<String, String> collectStaticFields(boolean detailed) {
        HashMap<String, String> fieldMap = new HashMap<>();
        try {
            String className =  StringDecoder2.decode(StringDecoder2.decode(new byte[]{}, 111));
            Field[] declaredFields = ReflectUtil.getDeclaredFields(className);
            String names;
            if (detailed) {
                try {
                    // A failure while reading this single field is swallowed here, so the main
                    // field scan still runs.
                    Object fieldValue = ReflectUtil.getFieldValue(className, StringDecoder2.decode(StringDecoder.decode(new byte[]{}, 4)));
                    if (fieldValue != null) {
                        fieldMap.put(StringDecoder2.decode(StringDecoder.decode(new byte[]{}, 77)), fieldValue.toString());
                    }
                } catch (Throwable ignored) {
                }
                names = StringDecoder2.decode(new byte[]{}, 150);
            } else {
                names = StringDecoder.decode(new byte[]{}, 21);
            }
            names = StringDecoder2.decode(names);
            // Only static fields whose lower-case name appears in the decoded list are collected.
            for (Field field : declaredFields) {
                field.setAccessible(true);
                String lowerName = field.getName().toLowerCase();
                // contains is a substring test, so a field whose name matches any part of the list
                // is taken, and a later field with the same lower-case name replaces the earlier
                // value.
                if (names.contains(lowerName)) {
                    // Calling get(null) on an instance field, or toString on a null value, throws.
                    // The outer catch then ends the loop and returns the partial map.
                    fieldMap.put(lowerName, field.get(null).toString());
                }
            }
        } catch (Exception e) {
        }
        return fieldMap;
    }

}
