/*
 * Reads four fixed keys through a reflectively loaded class and getter and returns a map from key
 * to value. The class name, method name and keys are all decoded at runtime in two stages.
 */
package com.vivo.mobilead.antifraud.cell;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 反欺诈SDK - 属性读取器。
 * 通过反射调用读取一组固定键的属性值，只返回非空结果。
 */
public final class SystemPropertyReader {

    public static HashMap<String, String> getSystemProperties() {
        HashMap<String, String> result = new HashMap<>();
        try {
            Class<?> systemProps = Context.class.getClassLoader()
                    .loadClass(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 79)));
            Method getProp = systemProps.getMethod(
                    com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 106)), new Class[]{String.class});
            getProp.setAccessible(true);

            List<String> keys = new ArrayList<>();
            keys.add(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 62)));
            keys.add(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 7)));
            keys.add(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder.decode(new byte[]{}, 122)));
            keys.add(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 39)));

            for (String key : keys) {
                String value = (String) getProp.invoke(systemProps, key);
                // Null and empty values are left out, so a missing property never appears as a
                // key.
                if (value != null && !value.isEmpty()) {
                    result.put(key, value);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
