package app.express.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.webview.bridge.ServiceRegistry;

/**
 * The express ad loads its page in a web view with the "videoService" JS service, shows it once
 * the page has loaded, fades it out on refresh, and shows the fallback ad when the page failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressAdLayoutTest {
    private static final String PAGE = "http://127.0.0.1/express.html";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private ExpressAdLayout newLayout() {
        ExpressAdLayout layout = new ExpressAdLayout(context, new AdItem("ad1", "slot1", PAGE));
        layout.setListener(new ExpressAdLayout.AdListener() {
            @Override
            public void onAdEvent(View containerView, String url) {
                events.add("event " + url);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        return layout;
    }

    @Test
    public void loadedPageShowsAndFadesOut() {
        ExpressAdLayout layout = newLayout();
        WebView web = (WebView) layout.getChildAt(0);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());

        ServiceRegistry services = (ServiceRegistry) shadowOf(web).getJavascriptInterface(ServiceRegistry.JS_NAME);
        services.invoke("videoService", "click", "{\"clickId\":\"" + PAGE + "#buy\"}");
        services.invoke("videoService", "close", null);
        assertEquals("[event " + PAGE + "#buy, close]", events.toString());

        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        layout.showAd();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, layout.getChildCount());

        layout.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(1f, web.getAlpha(), 0f);
    }

    @Test
    public void failedPageShowsTheFallback() {
        ExpressAdLayout layout = newLayout();
        WebView web = (WebView) layout.getChildAt(0);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", PAGE);
        layout.showAd();

        TextView fallback = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        assertSame(layout, fallback.getParent());
        assertEquals(View.VISIBLE, fallback.getVisibility());
        assertEquals("Ad", fallback.getText().toString());
        fallback.performClick();
        assertEquals("[event " + PAGE + "]", events.toString());
    }
}
