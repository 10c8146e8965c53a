/*
 * Decides whether an ad item is usable: it must be non-null and carry info whose key and value are
 * both non-empty.
 */
package app.ad.util;

import android.text.TextUtils;

import ads.mobile.sdk.client.internal.model.AdItem;

public class AdDataValidator {

    public static boolean isValid(AdItem ad) {
        if (ad == null) return false;
        if (ad.getInfo() == null) return false;
        if (TextUtils.isEmpty(ad.getInfo().key)) return false;
        if (TextUtils.isEmpty(ad.getInfo().value)) return false;
        return true;
    }
}
