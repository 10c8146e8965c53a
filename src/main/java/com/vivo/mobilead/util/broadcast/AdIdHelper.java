/*
 * Gives an ad config a new random source id when its policy calls for one, and ensureIdsAll runs
 * the same check over each element of a list. A null config, or one without a policy, is left
 * untouched.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;

import java.util.List;
import java.util.UUID;

import app.crypto.codec.StringDecoder2;

public class AdIdHelper {

    public static String generateId() {
        // Builds the id from a random UUID string with every match of a decoded constant removed.
        return UUID.randomUUID().toString().replace(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186),"");
    }

    public static void ensureIds(AdConfig adConfig) {
        if (adConfig == null || adConfig.getPolicy() == null) {
            return;
        }
        AdConfig2 p = adConfig.getPolicy();
        int dataMode = p.getDataMode();
        int frameMode = p.getFrameMode();

        // A non-zero data or frame mode replaces any existing id. The two checks below only fill
        // an id that is still empty, at policy level 3, 4 or 5, or at scene level 1.
        if (dataMode != 0 || frameMode != 0) {
            adConfig.setSourceId(generateId());
        }
        if (TextUtils.isEmpty(adConfig.getSourceId())) {
            int policyLevel = adConfig.getPolicyLevel();
            if (policyLevel == 3 || policyLevel == 4 || policyLevel == 5) {
                adConfig.setSourceId(generateId());
            }
        }
        if (TextUtils.isEmpty(adConfig.getSourceId()) && p.getSceneLevel() == 1) {
            adConfig.setSourceId(generateId());
        }
    }

    public static void ensureIdsAll(List<AdConfig> configs) {
        if (configs == null || configs.isEmpty()) {
            return;
        }
        for (AdConfig config : configs) {
            ensureIds(config);
        }
    }
}
