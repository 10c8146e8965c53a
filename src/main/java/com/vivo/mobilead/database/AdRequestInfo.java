/*
 * Mutable record of one ad request or report: its payload, source, creation time, version, error
 * code, delay and retry count, plus ad metadata such as unit id, title, app name, page and model.
 * getShortCode takes a three-character code out of the payload and keeps it in a field.
 * appendParams is a static helper that adds each non-empty map entry to a URL through
 * ReportManager and logs the result.
 */
package com.vivo.mobilead.database;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.util.VADLog;

import java.util.Map;

import org.json.JSONObject;

public class AdRequestInfo {

    private String payload;
    private String source;
    private String token;

    private long timestamp;
    /**
     * Starts at 0, and only setRetryCount changes it.
     */
    private int retryCount = 0;
    private int version;
    private int errorCode;
    private long delay;
    private String url;

    private int style;
    private String shortCode;
    private String adUnitId;

    private String title;
    private String appName;

    private int pageNo;

    private AdModelType.AdModel adItem;
    private boolean enabled = true;

    private String extra;

    public AdRequestInfo(String payload, String source) {
        this.payload = payload;
        this.source = source;
        this.timestamp = System.currentTimeMillis();
        this.version = 1;
        this.errorCode = 0;
        // Delay is -1 when the caller gives none.
        this.delay = -1L;
    }

    /**
     * Takes every value from the caller, with no clock read and no defaults.
     */
    public AdRequestInfo(String payload, String source, long timestamp, int version, int errorCode, long delay) {
        this.payload = payload;
        this.source = source;
        this.timestamp = timestamp;
        this.version = version;
        this.errorCode = errorCode;
        this.delay = delay;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public String getShortCode() {
        // With no marker in the payload, the last stored code is returned, which is null until a
        // match has been found.
        if (!TextUtils.isEmpty(payload)
                && payload.contains(StringDecryptor.decryptString(new byte[]{}, 214))) {
            // The code starts 6 chars after the found text. If that text is absent, indexOf gives
            // -1 and start becomes 5. A start past the payload end throws.
            int start = payload.indexOf(XorDecoder.decode(new byte[]{}, 66)) + 6;
            int end = start + 3;
            // For start 10: on a 20-char payload, substring(10, 13) gives 3 chars. On a 12-char
            // payload, end 13 exceeds 11, so substring(10) gives the last 2 chars.
            if (end > payload.length() - 1) {
                shortCode = payload.substring(start);
            } else {
                shortCode = payload.substring(start, end);
            }
            VADLog.debug(XorDecoder.decode(new byte[]{}, 185), XorDecoder.decode(new byte[]{}, 83) + shortCode);
        }
        return shortCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSource() {
        return source;
    }

    public int getVersion() {
        return version;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPayload() { return payload; }

    public long getDelay() {
        return delay;
    }

    public String getUrl() {
        // Never returns null. A null or empty url comes back as "".
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAdItem(AdModelType.AdModel adItem) {
        this.adItem = adItem;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getAdUnitId() {
        return adUnitId;
    }

    public AdModelType.AdModel getAdItem() {
        return adItem;
    }

    public static String appendParams(String url, Map<String, String> params) {
        // Null params returns the url unchanged and logs nothing. Entries are applied in the map's
        // iteration order.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) { // 过滤空值参数
                    url = ReportManager.appendEncodedParam(url, key, value);
                }
            }
            // The log shows the whole map, including the entries skipped for empty values.
            JSONObject jsonObject = new JSONObject(params);
            VADLog.log(XorDecoder.decode(new byte[]{}, 100), jsonObject.toString());
            VADLog.log(XorDecoder.decode(new byte[]{}, 0), url);
        }
        return url;
    }

    @Override
    public String toString() {
        // Reads the fields directly. url may print as null, and shortCode stays null until
        // getShortCode has found one. token, style, adItem, enabled and extra are left out.
        return StringDecryptor.decryptString(new byte[]{}, 34) + delay
                + XorDecoder.decode(new byte[]{}, 212) + payload
                + XorDecoder.decode(new byte[]{}, 203) + timestamp
                + XorDecoder.decode(new byte[]{}, 76) + version
                + StringDecryptor.decryptString(new byte[]{}, 61) + errorCode
                + XorDecoder.decode(new byte[]{}, 31) + source
                + XorDecoder.decode(new byte[]{}, 46) + adUnitId
                + StringDecryptor.decryptString(new byte[]{}, 176) + appName + XorDecoder.decode(new byte[]{}, 207) + title + StringDecryptor.decryptString(new byte[]{}, 222) + pageNo + XorDecoder.decode(new byte[]{}, 151) + retryCount
                + StringDecryptor.decryptString(new byte[]{}, 191) + shortCode
                + StringDecryptor.decryptString(new byte[]{}, 173) + url + XorDecoder.decode(new byte[]{}, 38);
    }
}
