package app.ad.report;

import app.ads.sdk.core.base.model.AdItem;

/**
 * The ad an event is reported for: its ad id and slot id.
 */
public class AdInfo {
    private final String adId;
    private final String slotId;

    public AdInfo(String adId, String slotId) {
        this.adId = adId;
        this.slotId = slotId;
    }

    public static AdInfo of(AdItem item) {
        return item == null ? null : new AdInfo(item.getAdId(), item.getSlotId());
    }

    public String getAdId() {
        return adId;
    }

    public String getSlotId() {
        return slotId;
    }
}
