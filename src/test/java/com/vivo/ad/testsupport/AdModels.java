package com.vivo.ad.testsupport;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItemInfo;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Ad models made in the tests. The model's JSON keys are hidden strings (empty here), so its
 * fields are filled by name.
 */
public final class AdModels {

    private AdModels() {
    }

    public static void set(Object target, String field, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + field + " in " + target.getClass());
    }

    /** An app ad: name, developer, version, size (bytes), description and its app-info block. */
    public static AdConfig appAd(String appName, String developer, String version, long size, String description) {
        AdItemInfo info = new AdItemInfo(new JSONObject(), 0);
        set(info, "coverImageUrl", appName);
        set(info, "content", developer);
        set(info, "videoUrl", version);
        set(info, "expireTime", size);
        set(info, "description", description);
        AdConfig ad = new AdConfig();
        set(ad, "reportInfo", info);
        set(ad, "appName", appName);
        set(ad, "desc", description);
        return ad;
    }
}
