package app.ads.sdk.core.base.model;

/**
 * One ad as the web layer shows it: its ad id, the slot it was requested for and the page it
 * opens.
 */
public class AdItem implements UrlProvider {
    private final String adId;
    private final String slotId;
    private final String landingUrl;

    public AdItem(String adId, String slotId, String landingUrl) {
        this.adId = adId;
        this.slotId = slotId;
        this.landingUrl = landingUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getLandingUrl() {
        return landingUrl;
    }
}
