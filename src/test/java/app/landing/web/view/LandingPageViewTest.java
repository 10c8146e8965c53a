package app.landing.web.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ad.context.AppContext;
import app.ad.report.EventSender;
import app.ad.util.TraceGuard;
import app.ads.sdk.core.base.click.ClickEvent;
import app.ads.sdk.core.base.model.AdItem;

/**
 * The landing page shows its top bar, loads the ad's page with the tracking headers, reports the
 * load and the show, and its close and back buttons reach the page callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPageViewTest {

    @Test
    public void pageLoadsShowsReportsAndCloses() throws Exception {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                events.add(query.substring(3, query.indexOf('&')));
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        AppContext.getInstance().getConfig().put(EventSender.REPORT_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/r");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String page = "http://127.0.0.1/landing.html";
            LandingPageView view = new LandingPageView(activity, new AdItem("ad9", "slot2", page));
            final List<String> calls = new ArrayList<>();
            view.setCallback(new PageCallback() {
                @Override
                public void onAdClick(ClickEvent event, boolean fromPage) {
                    calls.add("click " + event.adItem.getAdId());
                }

                @Override
                public void onCloseClicked() {
                    calls.add("close");
                }

                @Override
                public void onShown() {
                    calls.add("shown");
                }

                @Override
                public void onShowRequested() {
                    calls.add("requested");
                }
            });
            view.attachTo((ViewGroup) activity.findViewById(android.R.id.content));

            view.show();
            WebView web = (WebView) view.getChildAt(1);
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            assertEquals("ad9", shadowOf(web).getLastAdditionalHttpHeaders().get(TraceGuard.HEADER_AD_ID));
            ViewGroup topBar = (ViewGroup) view.getChildAt(0);
            assertEquals(View.VISIBLE, topBar.getVisibility());
            assertEquals("1403001", events.poll(10, TimeUnit.SECONDS));

            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Offer");
            shadowOf(web).getWebViewClient().onPageFinished(web, page);
            // page finished, first load outcome, and its success as the page is already shown
            assertEquals("1020051", events.poll(10, TimeUnit.SECONDS));
            assertEquals("1403000", events.poll(10, TimeUnit.SECONDS));
            assertEquals("1403015", events.poll(10, TimeUnit.SECONDS));

            TextView back = (TextView) topBar.getChildAt(0);
            TextView title = (TextView) topBar.getChildAt(1);
            TextView close = (TextView) topBar.getChildAt(2);
            assertEquals("Offer", title.getText().toString());
            assertEquals(View.GONE, back.getVisibility());
            close.performClick();
            back.performClick();
            assertEquals("[shown, close, close]", calls.toString());

            // once the page has history, the poll shows back, and back walks the history
            shadowOf(web).pushEntryToHistory(page + "#2");
            shadowOf(web).pushEntryToHistory(page + "#3");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.VISIBLE, back.getVisibility());
            back.performClick();
            assertEquals(page + "#2", web.copyBackForwardList().getCurrentItem().getUrl());
            assertEquals("[shown, close, close]", calls.toString());
        } finally {
            AppContext.getInstance().getConfig().put(EventSender.REPORT_URL_KEY, null);
            server.stop(0);
        }
    }
}
