/*
 * Bridge handler registered as the video service. Any handled action counts as a close and
 * forwards onClose; clicks forward view and URL. The listener is called without null checks, so it
 * must be non-null.
 */
package app.express.ad.view;

import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.webview.bridge.BaseActionHandler;
import app.ads.sdk.core.base.webview.result.ActionResult;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressWebViewClient extends BaseActionHandler {
  public final ExpressAdLayout.AdListener
      listener;
  public ExpressWebViewClient(AdItem
          adItem,
      ExpressAdLayout.AdListener listener) {
    super(adItem);
    this.listener = listener;
  }
  @Override
  public ActionResult<String> handleAction() {
    listener.onClose();
    return new ActionResult<>(null);
  }
  @Override
  public JSONObject
      getExtraJson(View contentView) throws JSONException {
    // The AppStub info string is parsed on each call, and a parse failure surfaces as
    // JSONException.
    return new JSONObject(AppStub.getInfoJson());
  }
  @Override
  public void onAdClick(View containerView, String url, long
      adClickTime) {
    listener.onAdEvent(containerView, url);
  }
}
