package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.Map;

/** Keeps one ad id for each ad type, made on first use. */
public class AdIdHelper {
    private static final AdIdHelper INSTANCE = new AdIdHelper();
    private final Map<Integer, String> ids = new HashMap<>();

    public static AdIdHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getAdId(int adType) {
        String id = ids.get(adType);
        if (id == null) {
            id = com.vivo.mobilead.util.broadcast.AdIdHelper.generateId();
            ids.put(adType, id);
        }
        return id;
    }
}
