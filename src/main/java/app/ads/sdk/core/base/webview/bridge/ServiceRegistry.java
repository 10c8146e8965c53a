package app.ads.sdk.core.base.webview.bridge;

import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import app.ad.util.MainThreadPoster;
import app.ads.sdk.core.base.webview.result.ActionResult;

/**
 * The JS services of one page, by name. The page calls
 * {@code window.adBridge.invoke(service, action, args)} and gets the result as JSON; the service
 * runs on the main thread, as its callbacks touch views.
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
    public String invoke(String service, final String action, final String args) {
        final BaseActionHandler handler;
        synchronized (this) {
            handler = services.get(service);
        }
        if (handler == null) {
            return new ActionResult<String>(1002, "No service " + service).toJson();
        }
        FutureTask<String> call = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return handler.handle(view, action, args).toJson();
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            MainThreadPoster.post2(call);
        }
        try {
            return call.get();
        } catch (ExecutionException e) {
            return new ActionResult<String>(1003, String.valueOf(e.getCause())).toJson();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ActionResult<String>(1003, String.valueOf(e)).toJson();
        }
    }
}
