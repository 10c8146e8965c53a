/*
 * Drives one payment at a time through a shared singleton. `pay` builds a parameter map from the
 * pay info, the session fields, the package version and the test-mode flag, appends it to a base
 * URL, stores that URL and opens it through ControlManager. `onResume` reopens the stored URL and
 * counts each reopen in `pendingCount`. `setPayResult` may record an outcome, and
 * `handlePayFinished` delivers it, or a -1 default, to the callback before resetting. The session
 * is set by `parseSession` or `setSessionInfo`, survives `reset`, and is cleared only by
 * `release`.
 */
package com.vivo.unionsdk.pay;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.control.ControlManager;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.security.WebCookieHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

public class PayManager {
    /**
     * Lazily created by `getInstance`; `synchronized` keeps two threads from building separate
     * managers.
     */
    private static PayManager instance;
    private String payUrl;
    private PaySession session;
    private VivoPayCallback callback;
    private VivoPayInfo payInfo;
    private OrderResultInfo resultInfo;
    /**
     * Set true once `pay` has opened the URL and false by `reset`, so `isPaying` reports whether a
     * payment is between start and delivery.
     */
    private boolean paying;
    /**
     * Read by both `pay` overloads to pick one of two values for the same parameter; `reset`
     * leaves it untouched.
     */
    private boolean testMode;
    /**
     * Number of reopens still owed a finish event; each `onResume` reopen adds one.
     */
    private int pendingCount;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears per-payment state only; the callback, the session and the test mode are kept.
     */
    private void reset() {
        paying = false;
        resultInfo = null;
        payUrl = null;
        payInfo = null;
        pendingCount = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    public void release() {
        reset();
        session = null;
    }

    private void reportStart(Context context) {
        String[] params = new String[]{};
        ReportUtil.reportParams(context, XorDecoder.decode(new byte[]{}, 85), params);
    }

    /**
     * Replaces any earlier session, including one built by `setSessionInfo`.
     */
    public void parseSession(String postData) {
        session = WebCookieHelper.parseUserInfo(postData);
    }

    public void setSessionInfo(PluginInfo info) {
        // A null info leaves the current session and plugin registration as they were.
        if (info == null) {
            return;
        }
        // Builds the session from the package name, passed for both of its first two arguments,
        // plus the version.
        session = new PaySession(info.getPackageName(), info.getPackageName(), info.getVersion());
        ControlManager.getInstance().registerPlugin(info);
    }

    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Resetting first drops any result, URL or pending count left by an earlier payment.
        reset();
        this.callback = callback;
        this.payInfo = payInfo;
        ReportUtil.reportPayInfo(activity, payInfo);

        Map<String, String> paramMap = payInfo.toMapParams();
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 59), StringDecryptor.decryptString(new byte[]{}, 53));

        String amount = payInfo.getOrderAmount();
        paramMap.put(XorDecoder.decode(new byte[]{}, 217), amount);

        String productDesc = payInfo.getProductDesc();
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 172), productDesc);

        paramMap.put(XorDecoder.decode(new byte[]{}, 233), XorDecoder.decode(new byte[]{}, 165));

        // `TextUtils.isEmpty` treats both null and "" as empty, so either choice of key depends
        // only on whether a trans number was supplied.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 30), XorDecoder.decode(new byte[]{}, 216));
        } else {
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 101), StringDecryptor.decryptString(new byte[]{}, 30));
        }

        // Adds nothing when no session exists, so the URL then carries no session fields.
        addSessionParams(paramMap);

        String version = Helpers.formatPackageVersion(activity);
        paramMap.put(XorDecoder.decode(new byte[]{}, 116), version);
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 255), XorDecoder.decode(new byte[]{}, 236));
        paramMap.put(XorDecoder.decode(new byte[]{}, 229),
                testMode ? StringDecryptor.decryptString(new byte[]{}, 178) : XorDecoder.decode(new byte[]{}, 41));

        Map<String, String> extraMap = payInfo.getExtraMap();
        // Copies one entry from the caller's extra map, and only when the map exists and holds the
        // checked key.
        if (extraMap != null && extraMap.containsKey(XorDecoder.decode(new byte[]{}, 196))) {
            String extraValue = extraMap.get(StringDecryptor.decryptString(new byte[]{}, 219));
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 124), extraValue);
        }

        String payPreUrl = XorDecoder.decode(new byte[]{}, 52);
        payUrl = UrlHelpers.appendParams(payPreUrl, paramMap);
        // Marked paying only after the URL is stored, so `onResume` can reopen it.
        paying = true;
        ControlManager.getInstance().openUrl(activity, payUrl, 1);
        reportStart(activity.getApplicationContext());
    }

    private void addSessionParams(Map<String, String> paramMap) {
        // Returning early leaves the map without session entries rather than adding nulls.
        if (paramMap == null || session == null) {
            return;
        }
        String sessionId = session.getSessionId();
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 120), sessionId);
        String token = session.getToken();
        paramMap.put(XorDecoder.decode(new byte[]{}, 125), token);
        String openId = session.getOpenId();
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 175), openId);
    }

    /**
     * Same flow as the other `pay`, but adds `payMode` as a decimal string, uses another base URL
     * and skips the extra-map step.
     */
    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payMode) {
        reset();
        this.callback = callback;
        this.payInfo = payInfo;
        ReportUtil.reportPayInfo(activity, payInfo);

        Map<String, String> paramMap = payInfo.toMapParams();
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 169), XorDecoder.decode(new byte[]{}, 99));
        String payModeValue = String.valueOf(payMode);
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 155), payModeValue);

        String amount = payInfo.getOrderAmount();
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 93), amount);

        String productDesc = payInfo.getProductDesc();
        paramMap.put(XorDecoder.decode(new byte[]{}, 54), productDesc);
        paramMap.put(XorDecoder.decode(new byte[]{}, 235), StringDecryptor.decryptString(new byte[]{}, 238));

        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 255), XorDecoder.decode(new byte[]{}, 32));
        } else {
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 97), XorDecoder.decode(new byte[]{}, 132));
        }

        addSessionParams(paramMap);

        String version = Helpers.formatPackageVersion(activity);
        paramMap.put(XorDecoder.decode(new byte[]{}, 33), version);
        paramMap.put(XorDecoder.decode(new byte[]{}, 158), XorDecoder.decode(new byte[]{}, 142));
        paramMap.put(XorDecoder.decode(new byte[]{}, 12),
                testMode ? XorDecoder.decode(new byte[]{}, 238) : StringDecryptor.decryptString(new byte[]{}, 242));

        String payUrl_ = StringDecryptor.decryptString(new byte[]{}, 7);
        payUrl = UrlHelpers.appendParams(payUrl_, paramMap);
        paying = true;
        ControlManager.getInstance().openUrl(activity, payUrl, 1);
        reportStart(activity.getApplicationContext());
    }

    public void onResume(Activity activity) {
        // Reopens only between `pay` and the next `reset`, while the URL and pay info are both
        // set.
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            // Example: `pay`, then two resumes, leave the count at 2. The first two
            // `handlePayFinished` calls drop it to 1 and then 0 and return, and the third delivers
            // the result.
            pendingCount++;
            ControlManager.getInstance().openUrl(activity, payUrl, 1);
        }
    }

    public void setPayResult(int result, String cpOrderNumber, String transNo) {
        // Ignored unless a payment with a callback is in progress; the stored result is only
        // delivered later by `handlePayFinished`.
        if (payInfo == null || callback == null) {
            return;
        }
        String msg = StringDecryptor.decryptString(new byte[]{}, 89) + result
                + XorDecoder.decode(new byte[]{}, 152) + cpOrderNumber
                + XorDecoder.decode(new byte[]{}, 153) + transNo;
        LOG.d(XorDecoder.decode(new byte[]{}, 99), msg);
        // The price comes from the stored pay info, not from the caller.
        resultInfo = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOrderNumber)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(result)
                .build();
    }

    /**
     * Expects `pay` to have stored `payInfo` and `callback`, since both are read without checks
     * once no reopens are pending.
     */
    public void handlePayFinished(Context context) {
        if (pendingCount > 0) {
            pendingCount--;
            return;
        }
        // With no recorded result, the callback gets code -1 with the pay info's own trans number
        // and order number.
        if (resultInfo == null) {
            resultInfo = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        callback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        // Reports the trans number from the pay info, which may differ from the one in
        // `resultInfo` when `setPayResult` supplied another.
        reportResult(context, resultInfo.getResultCode(), payInfo.getTransNo());
        String msg = StringDecryptor.decryptString(new byte[]{}, 38) + resultInfo.getResultCode()
                + StringDecryptor.decryptString(new byte[]{}, 199) + resultInfo.getTransNo();
        LOG.d(XorDecoder.decode(new byte[]{}, 14), msg);
        // Clearing the URL and pay info here stops later `onResume` calls from reopening the
        // finished payment.
        reset();
    }

    private void reportResult(Context context, int resultCode, String transNo) {
        // Sends a fixed tag, the result code and the trans number under the same report key that
        // `reportStart` uses.
        String[] params = {XorDecoder.decode(new byte[]{}, 65), String.valueOf(resultCode), transNo};
        ReportUtil.reportParams(context, XorDecoder.decode(new byte[]{}, 85), params);
    }

    public void setTestMode(boolean isTest) {
        this.testMode = isTest;
    }
}
