package app.ad.report;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One event: its event id, the ad it concerns and the values reported with it. Values left at
 * zero or null are not sent.
 */
public class EventRecord {
    private final int eventId;
    private long id;
    private int code;
    private long time;
    private long duration;
    private int size;
    private AdInfo adInfo;
    private EventListener2 params;

    public EventRecord(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setParams(EventListener2 params) {
        this.params = params;
    }

    /**
     * The record as a URL query, e.g. {@code ev=1401000&aid=7&pid=slot}.
     */
    public String toQuery() {
        StringBuilder query = new StringBuilder("ev=").append(eventId);
        append(query, "id", id);
        append(query, "code", code);
        append(query, "time", time);
        append(query, "dur", duration);
        append(query, "size", size);
        if (adInfo != null) {
            append(query, "aid", adInfo.getAdId());
            append(query, "pid", adInfo.getSlotId());
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.getValues().entrySet()) {
                append(query, entry.getKey(), entry.getValue());
            }
        }
        return query.toString();
    }

    private static void append(StringBuilder query, String key, Object value) {
        if (value == null || (value instanceof Number && ((Number) value).longValue() == 0)) {
            return;
        }
        try {
            query.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
