package app.ad.report;

import android.text.TextUtils;

import app.ad.context.AppContext;
import app.ads.util.HttpHelper;
import app.ads.util.Logger;

/**
 * Sends events as GET requests to the report address held in the settings under
 * {@link #REPORT_URL_KEY}; without one, events are only logged.
 */
public class EventSender {
    public static final String REPORT_URL_KEY = "REPORT_URL";

    public static void report(int eventId, AdInfo adInfo) {
        report(eventId, adInfo, 0, null);
    }

    public static void report(int eventId, AdInfo adInfo, int code) {
        report(eventId, adInfo, code, null);
    }

    public static void report(int eventId, AdInfo adInfo, int code, EventListener2 params) {
        report(eventId, adInfo, code, 0, params);
    }

    public static void report(int eventId, AdInfo adInfo, int code, long id, EventListener2 params) {
        EventRecord record = new EventRecord(eventId);
        record.setAdInfo(adInfo);
        record.setCode(code);
        record.setId(id);
        record.setParams(params);
        report(record);
    }

    public static void report(EventRecord record) {
        String url = AppContext.getInstance().getConfig().getString(REPORT_URL_KEY, null);
        if (TextUtils.isEmpty(url)) {
            Logger.logMessage("no report url, event " + record.getEventId() + " not sent");
            return;
        }
        HttpHelper.sendGet(url + (url.indexOf('?') < 0 ? '?' : '&') + record.toQuery(), false);
    }
}
