package app.ad.sdk.core.base.model;

/** The stats kept for one ad view. */
public class AdStats {
}
