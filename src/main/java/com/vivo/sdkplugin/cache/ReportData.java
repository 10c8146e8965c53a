/*
 * Carries the fields of one ad record and converts it to and from a string map, with each field
 * under its own decoded key. fromMap and fillMap copy only non-empty values, so absent or empty
 * entries leave existing fields or map entries untouched. getTitle and getDesc first look up an
 * entry with the same adId in PluginCache.getInstance() and prefer its values. Image URLs are kept
 * as a list and carried in the map as one joined string.
 */
package com.vivo.sdkplugin.cache;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

public class ReportData {

    /**
     * Key used by getTitle and getDesc to look up a cached counterpart in PluginCache.
     */
    public String adId;
    public String title;
    public String desc;
    public String appName;
    public String packageName;
    public String downloadUrl;
    public String icon;
    public String clickUrl;
    /**
     * Carried in the map as a single joined string via joinList and splitToList.
     */
    public ArrayList<String> imageUrls;
    public String source;
    public String installUrl;
    public String extra;
    public String ext;

    /**
     * Returns the title field; the appName field is read through getAppName2.
     */
    public String getAppName() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppName2() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDownloadUrl(String downloadUrl) {
        // An empty argument is ignored, keeping whatever URL was set before.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        this.downloadUrl = downloadUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** 优先取缓存中相同 adId 条目的非空值 */
    public String getTitle() {
        // Without an adId no cache lookup happens.
        if (!TextUtils.isEmpty(adId)) {
            PluginCache cache = PluginCache.getInstance();
            ReportData entry = cache.getEntry(adId);
            if (entry != null) {
                // getAppName on the cached entry returns that entry's title, so a non-empty cached
                // title takes precedence over this object's own.
                String appName = entry.getAppName();
                if (!TextUtils.isEmpty(appName)) {
                    return appName;
                }
            }
        }
        return title;
    }

    /** 缓存中存在相同 adId 的条目时取其值 */
    public String getDesc() {
        if (!TextUtils.isEmpty(adId)) {
            PluginCache cache = PluginCache.getInstance();
            ReportData entry = cache.getEntry(adId);
            // Any cached entry wins even if its desc is null or empty, unlike getTitle, which
            // falls back when the cached value is empty.
            if (entry != null) {
                return entry.desc;
            }
        }
        return desc;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static void fromMap(Map<String, String> map, ReportData data) {
        // A null or empty map is a no-op; otherwise data must be non-null.
        if (map == null || map.size() <= 0) {
            return;
        }
        String source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 95)
        );
        // Each field is set only for a non-empty value, so keys missing from the map leave the
        // existing field as it was.
        if (!TextUtils.isEmpty(source)) {
            data.setAppName(source);
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 235)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setAdId(source);
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 136)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setPackageName(source);
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 134)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setInstallUrl(source);
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 40)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setTitle(source);
        }

        source = map.get(
            XorDecoder.decode(new byte[] {  }, 244)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setDownloadUrl(source);
        }

        source = map.get(
            XorDecoder.decode(new byte[] {  }, 214)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setDesc(source);
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 95)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setSource(source);
        }

        source = map.get(
            XorDecoder.decode(new byte[] {  }, 70)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setClickUrl(source);
        }

        source = map.get(
            XorDecoder.decode(new byte[] {  }, 35)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setIcon(source);
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 38)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setExtra(source);
        }

        source = map.get(
            XorDecoder.decode(new byte[] {  }, 36)
        );
        if (!TextUtils.isEmpty(source)) {
            // Empty pieces are dropped, and the list is stored only when at least one URL remains.
            ArrayList<String> list = splitToList(source);
            if (list != null && list.size() > 0) {
                data.setImageUrls(list);
            }
        }

        source = map.get(
            StringDecryptor.decryptString(new byte[] {  }, 132)
        );
        if (!TextUtils.isEmpty(source)) {
            data.setExt(source);
        }
    }

    /**
     * Appends the decoded separator after every non-empty item, trailing one included: items a and
     * b give a, separator, b, separator. Returns null for a null or empty list, and an empty
     * string if every item is empty.
     */
    private static String joinList(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String item : list) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                sb.append(item);
                sb.append(
                    StringDecryptor.decryptString(new byte[] {  }, 196)
                );
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Splits with String.split, which treats the decoded separator as a regular expression, and
     * keeps only non-empty pieces; empty input gives null.
     */
    private static ArrayList<String> splitToList(String joined) {
        if (TextUtils.isEmpty(joined)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        String[] parts = joined.split(
            StringDecryptor.decryptString(new byte[] {  }, 166)
        );
        if (parts != null && parts.length > 0) {
            for (String value : parts) {
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /**
     * Writes each non-empty field under its key, overwriting any value already there; empty fields
     * leave existing map entries alone. The map must be non-null.
     */
    public void fillMap(Map<String, String> map) {
        if (!TextUtils.isEmpty(appName)) {
            map.put(
                StringDecryptor.decryptString(new byte[] {  }, 215),
                appName
            );
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put(
                StringDecryptor.decryptString(new byte[] {  }, 152),
                adId
            );
        }
        if (!TextUtils.isEmpty(packageName)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 179),
                packageName
            );
        }
        if (!TextUtils.isEmpty(installUrl)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 74),
                installUrl
            );
        }
        if (!TextUtils.isEmpty(title)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 104),
                title
            );
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 93),
                downloadUrl
            );
        }
        if (!TextUtils.isEmpty(desc)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 162),
                desc
            );
        }
        if (!TextUtils.isEmpty(source)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 244),
                source
            );
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            map.put(
                StringDecryptor.decryptString(new byte[] {  }, 213),
                clickUrl
            );
        }
        if (!TextUtils.isEmpty(icon)) {
            map.put(
                StringDecryptor.decryptString(new byte[] {  }, 90),
                icon
            );
        }
        if (!TextUtils.isEmpty(extra)) {
            map.put(
                StringDecryptor.decryptString(new byte[] {  }, 151),
                extra
            );
        }
        // imageUrls is flattened by joinList; a null, empty or all-empty list produces nothing to
        // write.
        String tmp = joinList(imageUrls);
        if (!TextUtils.isEmpty(tmp)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 194),
                tmp
            );
        }
        if (!TextUtils.isEmpty(ext)) {
            map.put(
                XorDecoder.decode(new byte[] {  }, 169),
                ext
            );
        }
    }
}
