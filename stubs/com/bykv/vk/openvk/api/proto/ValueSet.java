/*
 * Stand-in for the other ad network's bridge API (com.bykv.vk.openvk.api.proto, not served):
 * the interfaces its SDK and the app's shims talk through.
 */
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {
    int intValue(int key);

    int intValue(int key, int defaultValue);

    long longValue(int key);

    long longValue(int key, long defaultValue);

    float floatValue(int key);

    float floatValue(int key, float defaultValue);

    double doubleValue(int key);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defaultValue);

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    <T> T objectValue(int key, Class<T> clazz);

    <T> T[] arrayValue(int key, Class<T> clazz);

    boolean containsKey(int key);

    boolean isEmpty();

    Set<Integer> keys();

    int size();

    interface ValueGetter<T> {
        T get();
    }
}
