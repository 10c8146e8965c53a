/*
 * Drives one payment at a time through a shared singleton. `pay` resets the per-payment state and
 * stores the callback and pay info. It then builds a parameter map from the pay info, the plugin
 * config and the `enabled` flag, appends it to a URL, marks the payment as running and opens that
 * URL through `LoginManager`. `onResume` re-opens the URL and counts each re-open, and
 * `onPayClosed` uses up those counts before it delivers anything. `onPayResult` only records a
 * result. The final close hands that result to the callback, or a -1 result built from the pay
 * info if none was recorded, and then resets. `onPayClosed` relies on `pay` having set `payInfo`
 * and `callback` first.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeExpressAdLoader {
    /**
     * Created lazily on first `getInstance`, then shared by every caller.
     */
    private static NativeExpressAdLoader instance;
    private PluginConfig pluginConfig;
    private boolean paying;
    private String payUrl;
    private VivoPayCallback callback;
    /**
     * Number of re-opens from `onResume` not yet matched by a close.
     */
    private int resumeCount;
    private VivoPayInfo payInfo;
    private OrderResultInfo orderResult;
    /**
     * Picks one of two values for a single pay parameter; neither `reset` nor `release` clears it.
     */
    private boolean enabled;

    /**
     * Synchronized on the class so that concurrent first calls cannot create two instances.
     */
    public synchronized static NativeExpressAdLoader getInstance() {
        if (instance == null) {
            instance = new NativeExpressAdLoader();
        }
        return instance;
    }

    /**
     * Clears only per-payment state; `callback`, `pluginConfig` and `enabled` survive, so a later
     * `pay` still sees the config.
     */
    private void reset() {
        this.paying = false;
        this.orderResult = null;
        this.payUrl = null;
        this.payInfo = null;
        this.resumeCount = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Does what `reset` does and also drops the config, so later pay URLs carry no config
     * parameters until a config is set again.
     */
    public void release() {
        reset();
        pluginConfig = null;
    }

    private void reportPayStart(Context context) {
        String[] eParam = {StringDecoder2.decode(new byte[]{}, 116)};
        ReportHelper.reportEvent(context, StringDecoder2.decode(new byte[]{}, 219), eParam);
    }

    /**
     * Replaces any config set earlier, including one from `applyPayParams`.
     */
    public void setConfigFromCookie(String cookie) {
        this.pluginConfig = CookieHelper.buildLoginInfo(cookie);
    }

    /**
     * Null params leave both the config and the account unchanged; the preferred id fills the
     * first two constructor arguments.
     */
    public void applyPayParams(PayParams params) {
        if (params != null) {
            pluginConfig = new PluginConfig(
                    params.getPreferredId(),
                    params.getPreferredId(),
                    params.hasValue());
            LoginManager.getInstance().setAccount(params);
        }
    }

    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Resetting first keeps a previous payment's result or resume count from leaking into this
        // one.
        reset();
        this.callback = callback;
        this.payInfo = payInfo;

        ReportHelper.reportPay(activity, payInfo);

		// Entries put later overwrite any matching keys from the pay info's own map.
		Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 208), StringDecoder2.decode(new byte[]{}, 205));

		String orderAmount = payInfo.getOrderAmount();
        params.put(StringDecoder2.decode(new byte[]{}, 119), orderAmount);

		String productDesc = payInfo.getProductDesc();
        params.put(StringDecoder2.decode(new byte[]{}, 98), productDesc);

        params.put(StringDecoder.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 230));
        // Which key and value get added depends on whether the pay info already carries a trans
        // number.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(StringDecoder2.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 193));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 121));
        }

        // Adds nothing when no config is set.
        addConfigParams(params);

		String version = Helpers.formatPackageVersion(activity);
        params.put(StringDecoder2.decode(new byte[]{}, 154), version);
        params.put(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 28));
        params.put(StringDecoder.decode(new byte[]{}, 238), enabled
                ? StringDecoder.decode(new byte[]{49, 81, 61, 61, 10}, 228)
                : StringDecoder.decode(new byte[]{74, 65, 61, 61, 10}, 20));
        Map<String, String> extraMap = payInfo.getExtraMap();
        // The order token is copied only when the extra map exists and contains the key.
        if (extraMap != null && extraMap.containsKey(StringDecoder.decode(new byte[]{}, 205))) {
            String orderToken = extraMap.get(StringDecoder2.decode(new byte[]{}, 200));
            params.put(StringDecoder2.decode(new byte[]{}, 58), orderToken);
        }

		payUrl = UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 101), params);
        // `paying` becomes true only once the URL is fully built.
        paying = true;
        LoginManager.getInstance().openUrl(activity, payUrl, 1);
        reportPayStart(activity.getApplicationContext());
    }

    private void addConfigParams(Map<String, String> params) {
        if (params != null && pluginConfig != null) {
            String key = pluginConfig.getKey();
            params.put(StringDecoder.decode(new byte[]{}, 207), key);
            String name = pluginConfig.getName();
            params.put(StringDecoder.decode(new byte[]{}, 216), name);
            String sourceId = pluginConfig.getSourceId();
            params.put(StringDecoder.decode(new byte[]{}, 203), sourceId);
        }
    }

    /**
     * Same flow as the other `pay` overload, plus the pay mode as a decimal string (for example, 2
     * becomes "2"); it does not copy an order token from the extra map.
     */
    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payMode) {
        reset();
        this.callback = callback;
        this.payInfo = payInfo;

        ReportHelper.reportPay(activity, payInfo);

		Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 128));

		String modeStr = String.valueOf(payMode);
        params.put(StringDecoder.decode(new byte[]{}, 119), modeStr);

		String orderAmount = payInfo.getOrderAmount();
        params.put(StringDecoder.decode(new byte[]{}, 151), orderAmount);

		String productDesc = payInfo.getProductDesc();
        params.put(StringDecoder2.decode(new byte[]{}, 117), productDesc);

        params.put(StringDecoder2.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 203));
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(StringDecoder2.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 146));
        } else {
            params.put(StringDecoder2.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 59));
        }

        addConfigParams(params);

		String version = Helpers.formatPackageVersion(activity);
        params.put(StringDecoder2.decode(new byte[]{}, 218), version);
        params.put(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 110));
        params.put(StringDecoder2.decode(new byte[]{}, 130),
                enabled ? StringDecoder.decode(new byte[]{}, 140) : StringDecoder2.decode(new byte[]{}, 82));

		payUrl = UrlHelpers.appendParams(StringDecoder2.decode(new byte[]{}, 112), params);
        paying = true;
        LoginManager.getInstance().openUrl(activity, payUrl, 1);
        reportPayStart(activity.getApplicationContext());
    }

    /**
     * Re-opens only while a payment's URL and info are set. Example: two resumes bring the count
     * to 2, so the first two closes only count it back down to 0, and the third close delivers the
     * result.
     */
    public void onResume(Activity activity) {
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            resumeCount++;
            LoginManager.getInstance().openUrl(activity, payUrl, 1);
        }
    }

    /**
     * Only records the result; the callback fires later, in `onPayClosed`. The call is ignored
     * when no payment is in progress.
     */
    public void onPayResult(int resultCode, String cpOrderNumber, String transNo) {
        if (payInfo != null && callback != null) {
			String log = StringDecoder.decode(new byte[]{}, 17) + resultCode
                    + StringDecoder2.decode(new byte[]{}, 250) + cpOrderNumber
                    + StringDecoder.decode(new byte[]{}, 54) + transNo;
            LOG.d(StringDecoder2.decode(new byte[]{}, 202), log);
            orderResult = new OrderResultInfo.Builder()
                    .transNo(transNo)
                    .cpOrderNumber(cpOrderNumber)
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(resultCode)
                    .build();
        }
    }

    public void onPayClosed(Context context) {
        // A close caused by re-opening the pay page does not finish the payment.
        if (resumeCount > 0) {
            resumeCount--;
            return;
        }
        // With no result recorded, the close is reported as code -1, using the order data from the
        // pay info.
        if (orderResult == null) {
            orderResult = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        // The callback gets the result code both as an argument and inside the result object.
        callback.onVivoPayResult(orderResult.getResultCode(), orderResult);
        reportPayResult(context, orderResult.getResultCode(), payInfo.getTransNo());

		String result = StringDecoder.decode(new byte[]{}, 74) + orderResult.getResultCode()
                + StringDecoder2.decode(new byte[]{}, 216) + orderResult.getTransNo();
        LOG.d(StringDecoder2.decode(new byte[]{}, 31), result);
        // Clears the per-payment state so that the next `pay` starts fresh; the callback stays
        // stored.
        reset();
    }

    /**
     * Sends one event whose parameters are a fixed string, the result code as text and the trans
     * number.
     */
    private void reportPayResult(Context context, int resultCode, String transNo) {
        String[] eParam = {StringDecoder.decode(new byte[]{}, 21), String.valueOf(resultCode), transNo};
        ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 248), eParam);
    }

    /**
     * Only affects URLs built by later `pay` calls, because the flag is read while the parameters
     * are assembled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
