package app.ads.sdk.core.base.click;

import app.ads.sdk.core.base.model.AdItem;

/** A click on an ad: the ad, the page's click id and whether the click is handled later. */
public class ClickEvent {
    public final AdItem adItem;
    public String clickId;
    public boolean delayed;

    public ClickEvent(AdItem adItem) {
        this.adItem = adItem;
    }
}
