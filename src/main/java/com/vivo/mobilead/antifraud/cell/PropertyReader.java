/*
 * Looks up four decoded property names through a one-String-argument method found by reflection on
 * a class loaded by name, and returns the non-empty results keyed by name, stopping at the first
 * failure and returning whatever was collected, possibly an empty map but never null.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import com.vivo.mobilead.antifraud.log.StringUtils2;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PropertyReader {
    public static HashMap<String, String> readProperties() {
        HashMap<String, String> propertiesMap = new HashMap<>();            
        try {
            ClassLoader cl = Context.class.getClassLoader();
            // The class is resolved through the loader that defined Context rather than the
            // caller's own loader.
            Class<?> targetClass = cl.loadClass(StringUtils2.decode(StringDecryptor.decryptString(new byte[] {}, 210)));
            Class<?> parameters[] = new Class[1];
            parameters[0] = String.class;
            Method method = 
            targetClass.getMethod(StringUtils2.decode(StringDecryptor.decryptString(new byte[] {}, 201)), parameters);
            method.setAccessible(true);
            List<String> properties_name = new ArrayList<String>();
            properties_name.add(StringUtils2.decode(XorDecoder.decode(new byte[] {}, 116)));
            properties_name.add(StringUtils2.decode(StringDecryptor.decryptString(new byte[] {}, 166)));
            properties_name.add(StringUtils2.decode(XorDecoder.decode(new byte[] {}, 105)));
            properties_name.add(StringUtils2.decode(StringDecryptor.decryptString(new byte[] {}, 154)));
            for (String property_name: properties_name) {
                Object[] parametersObjectArray = new Object[1];
                parametersObjectArray[0] = property_name;
                // The class object is passed as the receiver, which a static method ignores; a
                // lookup that throws skips all remaining names.
                String value = (String)method.invoke(targetClass, parametersObjectArray);
                // Null and empty values are left out, so a missing key means no usable value was
                // returned.
                if (!(value == null || value.isEmpty())) propertiesMap.put(property_name, value);
            }
        } catch (Exception e) {}
        return propertiesMap;
    }
}
