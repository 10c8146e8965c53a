package app.ads.sdk.core.base.webview;

import android.content.Context;

import app.ads.sdk.core.base.model.AdItem;

/** Builds the web view controller of one ad's page, with or without its JS services. */
public class ControllerBuilder {
    private final Context context;
    private final boolean withServices;

    public ControllerBuilder(Context context, AdItem adItem) {
        this(context, adItem, false);
    }

    public ControllerBuilder(Context context, AdItem adItem, boolean withServices) {
        this.context = context;
        this.withServices = withServices;
    }

    public LandingController build() {
        return new LandingController(context, withServices);
    }
}
