/*
 * Configuration record that extends PluginConfig with an enabled flag and an extras string, and
 * converts to and from string maps. fromMap fills the two local fields, then lets
 * PluginConfig.populateFromMap fill the inherited ones. toMap writes the flag as "1" or "0",
 * writes extras only when non-empty, then lets the inherited toMap(map) add its entries. The
 * remaining getters return inherited fields.
 */
package com.vivo.sdkplugin.info;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PayParams extends PluginConfig {

    public boolean enabled = false;
    private String extras;

    /**
     * 将Map转换为PayParams
     */
    public static PayParams fromMap(Map<String, String> map) {
        // A null or empty map is logged and yields null, not an empty PayParams, so callers must
        // check the result.
        if (map == null || map.size() <= 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 18));
            return null;
        }
        PayParams option = new PayParams();
        String str = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 42));
        if (!TextUtils.isEmpty(str)) {
            // Only the exact string "1" sets true; any other non-empty value such as "true" sets
            // false, and a missing value leaves the default false.
            option.setEnabled(String.valueOf(1).equals(str));
        }
        String str2 = map.get(StringDecoder.decode(new byte[]{}, 85));
        if (!TextUtils.isEmpty(str2)) {
            option.setExtras(str2);
        }
        PluginConfig.populateFromMap(map, option);
        return option;
    }

    public boolean hasValue() {
        // Looks only at the inherited key, so a record that has a sourceId but no key still
        // returns false.
        return !TextUtils.isEmpty(this.key);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 将PayParams转换为Map
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        // true becomes "1" and false becomes "0", matching the "1" test in fromMap.
        String fromBool = String.valueOf(enabled ? 1 : 0);
        String enabledKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 96);
        map.put(enabledKey, fromBool);
        if (!TextUtils.isEmpty(extras)) {
            String extrasKey = StringDecoder.decode(new byte[]{}, 149);
            map.put(extrasKey, extras);
        }
        // The inherited overload adds its entries into the same map after the local ones.
        toMap(map);
        return map;
    }

    public String getPreferredId() {
        //key值优先级更高
        if (!TextUtils.isEmpty(this.key)) {
            return this.key;
        } else {
            return this.sourceId;
        }
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        // The detailed field list appears only in debug builds and leaves out extras; otherwise
        // the inherited toString is used.
        if (LOG.DEBUG) {
            String format = StringDecoder.decode(new byte[]{}, 207)
                    + sourceId + StringDecoder2.decodeAndDecrypt(new byte[]{}, 234)
                    + key + StringDecoder.decode(new byte[]{}, 208)
                    + version + StringDecoder2.decodeAndDecrypt(new byte[]{}, 139)
                    + enabled + StringDecoder.decode(new byte[]{}, 253)
                    + packageName + StringDecoder2.decodeAndDecrypt(new byte[]{}, 52);
            return format;
        }
        return super.toString();
    }


    /** The account's open id (kept as its source id). */
    public String getOpenId() {
        return this.sourceId;
    }

    /** The account's auth token (kept as its path). */
    public String getToken() {
        return this.path;
    }

    /** The token of a record that has no auth token of its own: its title. */
    public String getFallbackToken() {
        return this.title;
    }
}
