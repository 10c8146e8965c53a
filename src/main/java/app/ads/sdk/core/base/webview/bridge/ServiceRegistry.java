package app.ads.sdk.core.base.webview.bridge;

import android.view.View;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.core.base.webview.result.ActionResult;

/**
 * The JS services of one page, by name. The page calls
 * {@code window.adBridge.invoke(service, action, args)} and gets the result as JSON.
 */
public class ServiceRegistry {
    public static final String JS_NAME = "adBridge";
    private final View view;
    private final Map<String, BaseActionHandler> services = new HashMap<>();

    public ServiceRegistry(View view) {
        this.view = view;
    }

    public synchronized void register(String name, BaseActionHandler handler) {
        services.put(name, handler);
    }

    @JavascriptInterface
    public String invoke(String service, String action, String args) {
        BaseActionHandler handler;
        synchronized (this) {
            handler = services.get(service);
        }
        if (handler == null) {
            return new ActionResult<String>(1002, "No service " + service).toJson();
        }
        return handler.handle(view, action, args).toJson();
    }
}
