/*
 * Sends ad exposure events and report URLs through the app context's reporter, keyed by ad id.
 * Click reporting first runs exposure reporting, and close reporting reuses the click path with
 * type 2. URLs pass through the report URL builder together with the ad's format.
 */
package app.ad.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import app.ad.sdk.core.internal.format.AdFormat;
import app.ad.sdk.core.internal.global.AppContext;
import app.ad.sdk.core.internal.global.report.ReportUrlBuilder;
import app.ad.sdk.core.internal.model.AdItem;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class AdViewReporter {

    /**
     * Shared atomic values: the last report time starts at 0 and the interval at 60000 ms, one
     * minute.
     */
    public static final AtomicLong lastReportTime = new AtomicLong(0L);
    public static final AtomicLong reportInterval = new AtomicLong(60000L);

    public static void reportExposure(View view, AdItem ad, int type) {
        AdFormat format = ad.getFormat();
        // Exposure is sent only when the ad's format asks for show or view reporting.
        if (format.shouldReportShow() || format.shouldReportView()) {
            AppContext.getInstance().getReporter().reportEvent(XorDecoder.decode(new byte[]{}, 242), ad.getAdId(), 0);
            throw null;
        }
    }

    public static void reportClick(View view, AdItem ad, int type) {
        reportExposure(view, ad, type);
        buildReportUrl(StringDecryptor.decrypt(new byte[]{}, 124), ad);
        throw null;
    }

    public static void reportClose(View view, AdItem ad) {
        reportClick(view, ad, 2);
        throw null;
    }

    public static String buildReportUrl(String url, AdItem ad) {
        AppContext.getInstance().getReporter().reportUrl(ReportUrlBuilder.build(url, ad.getFormat()), ad.getAdId());
        throw null;
    }

    public static void reportWithView(View view, AdItem ad, String key, View anchorView) {
        buildReportUrl(StringDecryptor.decrypt(new byte[]{}, 42), ad);
        throw null;
    }
}
