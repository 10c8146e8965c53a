package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * H5 page: a page whose address is not on the trusted list is neither loaded nor given the JS bridge
 * (the trusted list is hidden: no address is on it in this build).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageWhitelistTest {

    @Test
    public void anUntrustedPageGetsNoBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        // the page reads its address under a hidden key, which comes back empty here
        params.put("", "http://127.0.0.1:8080/cashier");
        WebPage page = new WebPage(activity, params);

        page.onCreate();

        WebView webView = webViewOf(activity);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(webView).getJavascriptInterface(""));
    }

    @Test
    public void aRejectedAddressIsNotLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage page = new WebPage(activity, new HashMap<String, String>());

        page.onCreate();

        WebView webView = webViewOf(activity);
        // true keeps the WebView from loading the address itself
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/other"));
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    private static WebView webViewOf(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) {
                webView = (WebView) root.getChildAt(i);
            }
        }
        return webView;
    }
}
