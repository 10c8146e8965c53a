package app.ad.sdk.core.base.model;

/** An ad as the stats layer reports it. */
public class AdItem {
}
