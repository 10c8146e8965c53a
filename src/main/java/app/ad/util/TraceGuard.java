package app.ad.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** The request headers that tie a page load to the ad and slot it was opened from. */
public class TraceGuard {
    public static final String HEADER_AD_ID = "X-Ad-Id";
    public static final String HEADER_SLOT_ID = "X-Slot-Id";

    public static Map<String, String> trace(String adId, String slotId) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(adId)) {
            headers.put(HEADER_AD_ID, adId);
        }
        if (!TextUtils.isEmpty(slotId)) {
            headers.put(HEADER_SLOT_ID, slotId);
        }
        return headers;
    }
}
