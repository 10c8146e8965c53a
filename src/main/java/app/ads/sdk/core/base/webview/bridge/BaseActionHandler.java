package app.ads.sdk.core.base.webview.bridge;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.webview.result.ActionResult;

/**
 * One JS service of an ad's page. The page calls it with an action: "click" reports a click on
 * the ad, "info" asks for the ad's facts, and any other action is answered by handleAction.
 */
public abstract class BaseActionHandler {
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_INFO = "info";
    protected final AdItem adItem;

    public BaseActionHandler(AdItem adItem) {
        this.adItem = adItem;
    }

    public abstract ActionResult<String> handleAction();

    public abstract JSONObject getExtraJson(View view) throws JSONException;

    public abstract void onAdClick(View view, String clickId, long duration);

    /**
     * Runs one call from the page; args is a JSON object, for a click with "clickId" and
     * "duration".
     */
    public ActionResult<String> handle(View view, String action, String args) {
        try {
            if (ACTION_CLICK.equals(action)) {
                JSONObject json = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
                onAdClick(view, json.optString("clickId", null), json.optLong("duration"));
                return new ActionResult<>(null);
            }
            if (ACTION_INFO.equals(action)) {
                return new ActionResult<>(getExtraJson(view).toString());
            }
            return handleAction();
        } catch (JSONException e) {
            return new ActionResult<>(1001, e.getMessage());
        }
    }
}
