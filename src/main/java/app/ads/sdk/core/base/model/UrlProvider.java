package app.ads.sdk.core.base.model;

/** A model that names the page to open for it. */
public interface UrlProvider {
    String getLandingUrl();
}
