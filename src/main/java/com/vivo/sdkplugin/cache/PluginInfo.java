/*
 * Describes one plugin entry on top of ReportData, adding an enabled flag and a label, and
 * converts it to and from a string map. fromMap reads the enabled and label values itself, then
 * hands the same map to ReportData.fromMap for the inherited fields. toMap mirrors this: it writes
 * its own two values before fillMap adds the rest. The enabled flag travels as the string "1" or
 * "0".
 */
package com.vivo.sdkplugin.cache;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class PluginInfo extends ReportData {
    public boolean enabled = false;  // 默认是禁用的
    private String label;

    public static PluginInfo fromMap(Map<String, String> map) {
        // A null or empty map is logged as an error and yields null rather than an empty object.
        if (map == null || map.size() <= 0) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 86), StringDecryptor.decryptString(new byte[]{}, 147));
            return null;
        }
        PluginInfo pluginInfo = new PluginInfo();
        String str = map.get(XorDecoder.decode(new byte[]{}, 146));
        if (!TextUtils.isEmpty(str)) {
            // Only the exact string "1" enables the entry. "0", "true" or any other non-empty
            // value sets it to false, and an absent or empty value leaves the default of false.
            pluginInfo.setEnabled(String.valueOf(1).equals(str));
        }
        String str2 = map.get(StringDecryptor.decryptString(new byte[]{}, 238));
        if (!TextUtils.isEmpty(str2)) {
            pluginInfo.setLabel(str2);
        }
        ReportData.fromMap(map, pluginInfo);
        return pluginInfo;
    }

    public boolean isValid() {
        // Valid means adId is non-empty; true ^ x is simply the negation of x.
        return true ^ TextUtils.isEmpty(this.adId);
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public Map<String, String> toMap() {
        HashMap hashMap = new HashMap();
        // The flag is always written, so enabled false gives "0". The label is written only when
        // it is non-empty.
        String valueOf = String.valueOf(this.enabled ? 1 : 0);
        hashMap.put(XorDecoder.decode(new byte[]{}, 239), valueOf);
        if (!TextUtils.isEmpty(this.label)) {
            hashMap.put(XorDecoder.decode(new byte[]{}, 199), this.label);
        }
        fillMap(hashMap);
        return hashMap;
    }

    public String getDisplayName() {
        // Falls back to appName when adId is empty.
        return !TextUtils.isEmpty(this.adId) ? this.adId : this.appName;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    @Override
    public String toString() {
        // The field dump is built only when LOG.DEBUG is set; otherwise the superclass's toString
        // is used.
        if (LOG.DEBUG) {
            return StringDecryptor.decryptString(new byte[]{}, 9) + this.appName + XorDecoder.decode(new byte[]{}, 138) + this.adId + StringDecryptor.decryptString(new byte[]{}, 80) + this.installUrl + XorDecoder.decode(new byte[]{}, 121) + this.enabled + StringDecryptor.decryptString(new byte[]{}, 38) + this.clickUrl + StringDecryptor.decryptString(new byte[]{}, 211);
        }
        return super.toString();
    }
}
