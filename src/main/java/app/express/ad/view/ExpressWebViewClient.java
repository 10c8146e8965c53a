package app.express.ad.view;

import app.sdk.ads.core.impl.model.AdItem;
import app.sdk.ads.core.impl.web.bridge.HandlerResult;
import app.sdk.ads.core.impl.web.handler.BaseActionHandler;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge handler for the "videoService" calls. It forwards page events to the given listener,
 * which must not be null.
 */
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
  public HandlerResult<String> prepareResult() {
    // Every prepared result closes the ad through the listener and returns a null payload.
    listener.onClose();
    return new HandlerResult<>(null);
  }
  @Override
  public JSONObject
      toJson(View contentView) throws JSONException {
    return new JSONObject(AppStub.getInfoJson());
  }
  @Override
  public void onAdEvent(View containerView, String url, long
      adClickTime) {
    listener.onAdEvent(containerView, url);
  }
}
