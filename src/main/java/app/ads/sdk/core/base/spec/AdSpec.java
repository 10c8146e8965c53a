package app.ads.sdk.core.base.spec;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.core.base.model.AdItem;

/** The ad and app facts a page asks for. */
public class AdSpec {
    public static JSONObject toJson(Context context, AdItem item) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("adId", item.getAdId());
        json.put("slotId", item.getSlotId());
        json.put("package", context.getPackageName());
        return json;
    }
}
