package app.express.ad.view;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.core.base.model.AdItem;

/** An express ad's data: its ad and the page that shows it; and the device facts pages ask for. */
public class AppStub {
    private final AdItem adItem;

    public AppStub(AdItem adItem) {
        this.adItem = adItem;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public String getUrl() {
        return adItem.getLandingUrl();
    }

    public static String getInfoJson() {
        try {
            return new JSONObject().put("os", "android").put("osVersion", Build.VERSION.RELEASE)
                    .put("model", Build.MODEL).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
