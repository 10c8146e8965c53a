package app.ad.sdk.core.base.spec;

/** Watches the value an exposure or click report is made for. */
public interface ValueObserver {
}
