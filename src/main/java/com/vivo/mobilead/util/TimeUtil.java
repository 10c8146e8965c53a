package com.vivo.mobilead.util;

import java.util.HashMap;

/** Helpers for a loader's timed state. */
public class TimeUtil {

    /** A new, empty map of cache keys by ad type. */
    public static HashMap<Integer, String> createKeyMap() {
        return new HashMap<>();
    }
}
