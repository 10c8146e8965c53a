/*
 * Assigns a freshly generated random id as the source id of ad configs whose policy calls for one.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.strings.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdTag;

import java.util.List;
import java.util.UUID;

public class IdHelper {
    /**
     * Builds the id from a random UUID string with every occurrence of a decoded substring
     * removed.
     */
    public static String generateId() {
        return UUID.randomUUID().toString()
                .replace(StringDecryptor.decryptString(new byte[]{}, 10), "");
    }

    /**
     * Three checks in order: a nonzero ad type or sub type always gets a new id, replacing any
     * existing one; otherwise an empty id gets one if the first tag's type is above 10, or failing
     * that if the source type is 1. Example: types 0 and 0, an empty id and a first tag of type 11
     * give a new id; tag type 10 with source type 2 leaves it empty.
     */
    public static void fillAdId(AdConfig adItem) {
        if (adItem == null || adItem.getPolicy() == null) {
            return;
        }
        AdConfig2 material = adItem.getPolicy();
        int adType = material.getAdType();
        int subAdType = material.getSubAdType();

        if (adType != 0 || subAdType != 0) {
            String requestId = generateId();
            adItem.setSourceId(requestId);
        }

        if (TextUtils.isEmpty(adItem.getSourceId())) {
            List<AdTag> mAdTags = adItem.getPolicy().getAdTags();
            if (mAdTags != null && mAdTags.size() > 0) {
                AdTag mAdTag = mAdTags.get(0);
                if (mAdTag != null) {
                    if (mAdTag.getType() > 10) {
                        String requestId = generateId();
                        adItem.setSourceId(requestId);
                    }
                }
            }
        }

        if (TextUtils.isEmpty(adItem.getSourceId()) && (material.getSourceType() == 1)) {
            String requestId = generateId();
            adItem.setSourceId(requestId);
        }
    }

    /**
     * Null or empty lists are ignored; null items are skipped inside fillAdId.
     */
    public static void fillAdIds(List<AdConfig> mAds) {
        if (mAds == null || mAds.isEmpty()) {
            return;
        }
        for (AdConfig adItem : mAds) {
            fillAdId(adItem);
        }
    }
}
