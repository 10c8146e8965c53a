package app.landing.web.view;

import app.ads.sdk.core.base.webview.bridge.BaseActionHandler;
import app.ads.sdk.core.base.webview.result.ActionResult;
import app.ads.sdk.core.base.spec.AdSpec;
import app.ads.sdk.core.base.click.ClickEvent;
import app.ad.report.AdInfo;
import app.ad.report.EventSender;
import app.ads.sdk.core.base.tracking.EndCardTracker;
import app.ads.sdk.core.base.model.AdItem;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action handler for end-card JS bridge calls.
 *
 * <p>Forwards ad clicks to the page callback and reports them.
 */
public class EndCardActionHandler extends BaseActionHandler {

    public final PageCallback pageListener;

    /**
     * Create a handler for end-card actions.
     *
     * @param item     the associated ad model
     * @param callback the callback for end-card events
     */
    public EndCardActionHandler(AdItem item, PageCallback callback) {
        super(item);
        // Used in onAdClick without a null check, so a null callback fails on the first click.
        this.pageListener = callback;
    }

    @Override
    public ActionResult<String> handleAction() {
        // Fallback result for actions this handler does not support.
        return new ActionResult<String>(1000, "Unsupported action");
    }

    @Override
    public JSONObject getExtraJson(View view) throws JSONException {
        return AdSpec.toJson(view.getContext(), adItem);
    }

    @Override
    public void onAdClick(View view, String clickId, long duration) {
        ClickEvent event = new ClickEvent(adItem);
        event.clickId = clickId;
        // A positive duration marks the click as delayed. Zero or negative means immediate.
        event.delayed = duration > 0;
        // The click reaches the page callback before the end-card tracking is recorded and sent.
        pageListener.onAdClick(event, false);

        EndCardTracker.TrackingResult result = EndCardTracker.track(
                EndCardTracker.EndCardKind.END_CARD, adItem);
        EventSender.report(9120027, AdInfo.of(adItem), result.value);
    }
}
