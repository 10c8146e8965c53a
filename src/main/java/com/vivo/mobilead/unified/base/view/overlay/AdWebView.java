/*
 * Sets up a transparent web view kept in front of its siblings. It can expose a script bridge and
 * install an ad web client that reports page load errors. setLightComponentsListener and loadAd do
 * not depend on each other, and both may be called after construction.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.LightComponentsJsBridge;
import com.vivo.mobilead.unified.base.callback.LightComponentsListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.web.AdWebViewClient;

public class AdWebView extends CommonWebView implements S9View {

    private LightComponentsListener listener;
    private String mark = StringDecryptor.decrypt(new byte[]{}, 173);
    private String tagName = StringDecryptor.decrypt(new byte[]{}, 7);
    private String key = XorDecoder.decode(new byte[]{4}, 49);
    private AdConfig adModel;

    public AdWebView(Context context) {
        super(context, false);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        bringToFront();
    }

    /**
     * A null listener only clears the field, so a bridge registered earlier stays exposed. Android
     * exposes a newly added interface to pages only after the next load.
     */
    public void setLightComponentsListener(LightComponentsListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            addJavascriptInterface(new LightComponentsJsBridge(getContext(), this, this.listener),
                    StringDecryptor.decrypt(new byte[]{}, 35));
        }
    }

    public void loadAd(final AdConfig adModel, final String reportKey) {
        // The ad is stored before the null check, so a null call also clears the ad that error
        // reports use.
        this.adModel = adModel;
        if (adModel == null) {
            return;
        }
        AdConfig2 adMaterial = adModel.getPolicy();
        if (adMaterial != null) {
            // Without a policy, the inherited cookie flag keeps its previous value.
            isCookieAccess = adMaterial.isCookieAccessEnabled();
        }
        AdWebViewClient webViewClient = new AdWebViewClient(getContext(), this, this, adModel.getWebUrl(), false, adModel) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Reads the field when the error occurs, so after another loadAd call the report
                // names the newer ad.
                AdReportUtil.reportError(AdWebView.this.adModel, reportKey, 1, 1);
            }
        };
        setWebViewClient(webViewClient);
    }


}
