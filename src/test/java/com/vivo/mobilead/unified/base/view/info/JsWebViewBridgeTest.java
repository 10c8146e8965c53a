package com.vivo.mobilead.unified.base.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.WebTemplate;
import com.vivo.ad.testsupport.AdModels;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The template page bridge: JsWebView.loadAd loads the ad's template page and answers the page's calls
 * through its JS object. The object's name and the JSON keys are hidden strings (all ""), so the
 * page's calls carry their values under the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class JsWebViewBridgeTest {

    @Test
    public void loadsThePageAndAnswersItsCalls() throws Exception {
        WebTemplate page = new WebTemplate();
        AdModels.set(page, "url", "http://127.0.0.1:1/template.html");
        AdModels.set(page, "data", "{\"title\":\"Sky Race\"}");
        AdAppInfo app = new AdAppInfo(new JSONObject());
        AdModels.set(app, "iconUrl", "http://127.0.0.1:1/icon.png");
        AdModels.set(app, "packageName", "com.example.skyrace");
        AdConfig ad = new AdConfig();
        AdModels.set(ad, "webTemplate", page);
        AdModels.set(ad, "dataInfo", app);
        ad.setPolicy(new AdConfig2(new JSONObject(), 0, false));

        JsWebView webView = new JsWebView(RuntimeEnvironment.getApplication(), false);
        final List<String> videoCalls = new ArrayList<>();
        webView.setJSVideoBridge(new JsWebView.JsVideoBridge() {
            @Override
            public void onPlayRequested() {
                videoCalls.add("play");
            }

            @Override
            public void onPauseRequested() {
                videoCalls.add("pause");
            }

            @Override
            public void release() {
                videoCalls.add("release");
            }
        });
        webView.loadAd(ad, "pos-1");

        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:1/template.html", shadow.getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("");

        bridge.getAdsData("{\"\":\"cb7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb7") && answer.contains("Sky Race"));

        bridge.setVideoState("{\"\":{\"\":1}}");
        bridge.setVideoState("{\"\":{\"\":0}}");
        bridge.closeWebview("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[play, pause, release]", videoCalls.toString());
    }
}
