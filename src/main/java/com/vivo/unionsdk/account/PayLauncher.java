/*
 * Decides from a package's installed version code, remote config values and device checks whether
 * an account or payment request returns true at once, is handed off by a jump command or
 * client-activity jump, or is failed. The start methods store the request in shared fields
 * (activity, payState, payInfo, payCallback, requestType). Later, onPayStateChanged,
 * onActivityResumed or finishPayment either replay it through SdkManager via dispatchPayResult or
 * report failure via reportPayFailure. Both of those end with resetState. The started and
 * payInProgress flags block a second start until resetFlags or the failure path clears them.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.remote.RemotePluginClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PayLauncher {
    private Activity activity;
    private final Context appContext;
    /**
     * Set by startPayment. While it is true, a further startPayment returns true without storing
     * anything. It is cleared by resetFlags, by reportPayFailure in state 1, or by resetState when
     * the version lookup gives zero or less.
     */
    private boolean payInProgress = false;
    // 0: account flow, 1: payment, 2: payment with request type, -1: idle
    private int payState = -1;
    private VivoPayInfo payInfo = null;
    private VivoPayCallback payCallback = null;
    /**
     * Set by onPayStateChanged when its first argument is true, and consumed once by
     * onActivityResumed.
     */
    private boolean pendingResult = false;
    /**
     * Guards startLegacyPay the same way payInProgress guards startPayment; reportPayFailure
     * clears it only in state 0.
     */
    private boolean started = false;
    /**
     * Read only when payState is 2, where dispatchPayResult passes it to payWithType.
     */
    private int requestType = -1;

    public PayLauncher(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Clears the stored request. The re-entry flags are also cleared, but only when the version
     * lookup returns zero or below.
     */
    private void resetState() {
        payState = -1;
        payInfo = null;
        payCallback = null;
        requestType = -1;
        activity = null;
        if (Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 47)) <= 0) {
            resetFlags();
        }
    }

    /**
     * A negative version returns false. Otherwise the result is true only below 600 on a device
     * Helpers.isVivoMobile accepts, for example 599 gives true and 600 gives false.
     */
    private boolean isOldVivoVersion() {
        int appVersionCode = Helpers.getAppVersionCode(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 255));
        if (appVersionCode < 0) {
            return false;
        }
        return appVersionCode < 600 && Helpers.isVivoMobile();
    }

    public void resetFlags() {
        started = false;
        payInProgress = false;
    }

    public boolean startLegacyPay(Activity activity, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 215)).append(i).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 209)).append(activity);
        LOG.i(StringDecoder.decode(new byte[]{}, 233), sb.toString());
        // Any previously stored request is dropped before the checks, so a replay after this call
        // uses only what this call stores.
        resetState();
        pendingResult = false;
        // Returns true without setting payState or activity, so a later dispatch does nothing but
        // reset.
        if (started || isOldVivoVersion()) {
            return true;
        }
        started = true;
        payState = 0;
        this.activity = activity;
        int appVersionCode = Helpers.getAppVersionCode(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 117));
        String config = ConfigManager.getInstance().getConfig(StringDecoder2.decodeAndDecrypt(new byte[]{}, 159), "");
        boolean parseBoolean = Boolean.parseBoolean(ConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 94), ""));
        // An empty or unparsable config value leaves the threshold at -1, and Boolean.parseBoolean
        // of an empty string is false, so the last failure clause below cannot hold in either
        // case.
        int i2 = -1;
        if (!TextUtils.isEmpty(config)) {
            try {
                i2 = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 53), StringDecoder2.decodeAndDecrypt(new byte[]{}, 89), e);
            }
        }
        // Any clause fails the request. For example, i equal to 2 with version 550 fails, and a
        // non-vivo device at version 700 fails when the threshold is 800 and the flag is true.
        if (appVersionCode < 0 || ((i == 0 && appVersionCode < 9) || ((i == 2 && appVersionCode < 600) || ((!Helpers.isVivoMobile() && appVersionCode < 600) || (!Helpers.isVivoMobile() && appVersionCode < i2 && parseBoolean))))) {
            finishPayment(0, true);
            LOG.i(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decodeAndDecrypt(new byte[]{}, 146));
            return false;
        } else if (appVersionCode < 600) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 138));
            return true;
        } else if (appVersionCode >= 600) {
            LOG.i(StringDecoder.decode(new byte[]{}, 247), StringDecoder2.decodeAndDecrypt(new byte[]{}, 139));
            sendJumpCommand(activity);
            return false;
        } else {
            return false;
        }
    }

    /**
     * Stores activity first so finishPayment has a target. Below 3370, finishPayment(0, true)
     * either jumps to the client activity or, if the activity is finishing, reports failure.
     */
    public boolean checkVersionForPay(Activity activity) {
        this.activity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 198)) < 3370) {
            finishPayment(0, true);
            return false;
        }
        return true;
    }

    /**
     * This and the next two methods each ask CommandClient whether the APK reports one named
     * ability, and return that answer.
     */
    public boolean supportsCoreAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecoder2.decodeAndDecrypt(new byte[]{}, 113))) {
            return true;
        }
        return false;
    }

    public boolean supportsExtendedAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecoder2.decodeAndDecrypt(new byte[]{}, 235))) {
            return true;
        }
        return false;
    }

    public boolean supportsWithholdAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecoder2.decodeAndDecrypt(new byte[]{}, 143))) {
            return true;
        }
        return false;
    }

    public void onActivityResumed() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 44)).append(payState).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 128)).append(pendingResult);
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95), sb.toString());
        // The replay runs once, and the flag is cleared even when dispatchPayResult returns early
        // for a null activity.
        if (pendingResult) {
            dispatchPayResult();
        }
        pendingResult = false;
    }

    private void sendJumpCommand(Activity activity) {
        // Sends command 25 with a null extra, addressed under the calling activity's package name.
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), new JumpCommand(activity, 25, null));
    }

    private void dispatchPayResult() {
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 213) + payState);
        // Returns without resetState, so the stored request and payState stay in place for a later
        // call.
        if (activity == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 189));
            return;
        }
        // Any payState other than 0, 1 or 2, including -1, calls nothing but still reaches
        // resetState.
        switch (payState) {
            case 0:
                SdkManager.getInstance().jumpToAccountCenter(activity);
                break;
            case 1:
                SdkManager.getInstance().payWithCallback(activity, payInfo, payCallback);
                break;
            case 2:
                SdkManager.getInstance().payWithType(activity, payInfo, payCallback, requestType);
                break;
        }
        resetState();
    }

    public boolean startPayment(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        resetState();
        pendingResult = false;
        // isFallbackAllowed returning true exits before payInProgress is set, so no request is
        // stored.
        if (payInProgress || isFallbackAllowed(i)) {
            return true;
        }
        payInProgress = true;
        payState = 1;
        this.activity = activity;
        this.payInfo = vivoPayInfo;
        this.payCallback = vivoPayCallback;
        int appVersionCode = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 52));
        String config = ConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 24), "");
        boolean parseBoolean = Boolean.parseBoolean(ConfigManager.getInstance().getConfig(StringDecoder2.decodeAndDecrypt(new byte[]{}, 236), ""));
        int i2 = -1;
        if (!TextUtils.isEmpty(config)) {
            try {
                i2 = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 228), StringDecoder2.decodeAndDecrypt(new byte[]{}, 216), e);
            }
        }
        // Order numbers need version 1800 and withhold payments need 2110. For example, a
        // non-empty order number at version 1700 fails here with payInProgress still set.
        if (vivoPayInfo != null && ((!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo()) && appVersionCode < 1800) || (vivoPayInfo.isWithHoldPay() && appVersionCode < 2110))) {
            finishPayment(0, true);
            return false;
        }
        // These nested tests pass exactly when none of startLegacyPay's failure clauses hold; any
        // miss falls through to the failure at the end.
        if (appVersionCode >= 0) {
            if ((i != 0 || appVersionCode >= 9) && ((i != 2 || appVersionCode >= 600) && (Helpers.isVivoMobile() || appVersionCode >= 600))) {
                if (Helpers.isVivoMobile() || appVersionCode >= i2 || !parseBoolean) {
                    if (appVersionCode < 600) {
                        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 226));
                        return true;
                    } else if (appVersionCode >= 600) {
                        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 39));
                        sendJumpCommand(activity);
                        return false;
                    } else {
                        return false;
                    }
                }
            }
        }
        finishPayment(0, true);
        LOG.i(StringDecoder.decode(new byte[]{}, 206), StringDecoder2.decodeAndDecrypt(new byte[]{}, 227));
        return false;
    }

    /**
     * Same as checkVersionForPay with the threshold raised to 4200.
     */
    public boolean checkVersionForPayV2(Activity activity) {
        this.activity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 174)) < 4200) {
            finishPayment(0, true);
            return false;
        }
        return true;
    }

    public boolean isPaymentSupported(Context context) {
        // Pure check with no state change, for example 5320 gives true and 5319 gives false.
        return Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 196)) >= 5320;
    }

    public boolean startPaymentFallback(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i, int i2, boolean z) {
        resetState();
        pendingResult = false;
        int appVersionCode = Helpers.getAppVersionCode(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 192));
        LOG.i(StringDecoder.decode(new byte[]{}, 236), StringDecoder2.decodeAndDecrypt(new byte[]{}, 27) + appVersionCode);
        // z2 becomes true when any handoff condition holds: an order number below 1800, any
        // version below 21 (negative ones included), a non-vivo device below 600, or z with a
        // version below 1500. For example, z with version 1400 sets it.
        boolean z2 = vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpOrderNo()) && appVersionCode < 1800;
        if (appVersionCode < 21) {
            z2 = true;
        }
        if (appVersionCode < 600 && !Helpers.isVivoMobile()) {
            z2 = true;
        }
        if (z && appVersionCode < 1500) {
            z2 = true;
        }
        Activity currentActivity = SdkManager.getInstance().getCurrentActivity();
        // Without a handoff condition or a current activity, returns true and stores nothing.
        if (!z2 || currentActivity == null) {
            LOG.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 124), StringDecoder2.decodeAndDecrypt(new byte[]{}, 164) + z2 + StringDecoder.decode(new byte[]{}, 217) + currentActivity);
            return true;
        }
        // State 2 makes a later dispatch call payWithType with i as the request type.
        payState = 2;
        this.activity = activity;
        payInfo = vivoPayInfo;
        payCallback = vivoPayCallback;
        requestType = i;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 93), String.valueOf(26));
        hashMap.put(StringDecoder.decode(new byte[]{}, 44), String.valueOf(true));
        // The jump starts from SdkManager's current activity, not the activity passed in, and
        // carries value 26 and true as parameters.
        JumpUtils.jumpToClientActivity(currentActivity, UrlHelpers.appendParams(StringDecoder2.decodeAndDecrypt(new byte[]{}, 64), hashMap), appContext.getPackageName(), null);
        return false;
    }

    public void finishPayment(int i, boolean z) {
        // With no stored activity, nothing is reported and no callback runs.
        if (activity == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 83), StringDecoder2.decodeAndDecrypt(new byte[]{}, 222));
            return;
        }
        boolean isFinishing = activity.isFinishing();
        LOG.i(StringDecoder.decode(new byte[]{}, 239), StringDecoder2.decodeAndDecrypt(new byte[]{}, 233) + i + StringDecoder2.decodeAndDecrypt(new byte[]{}, 227) + z + StringDecoder.decode(new byte[]{}, 5) + payState + StringDecoder2.decodeAndDecrypt(new byte[]{}, 10) + isFinishing);
        // The result is resolved immediately when the activity is finishing or the code is neither
        // 0 nor 101. Then z chooses between failure and replay. For example, i equal to 5 resolves
        // now, while i equal to 101 on a live activity jumps with 26 and z as parameters.
        if (isFinishing || !(i == 0 || i == 101)) {
            if (z) {
                reportPayFailure();
            } else {
                dispatchPayResult();
            }
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode(new byte[]{}, 228), String.valueOf(26));
            hashMap.put(StringDecoder.decode(new byte[]{}, 245), String.valueOf(z));
            JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 189), hashMap), appContext.getPackageName(), null);
        }
    }

    public void onPayStateChanged(boolean z, boolean z2, int i) {
        LOG.i(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 214) + z + StringDecoder.decode(new byte[]{}, 88) + z2 + StringDecoder.decode(new byte[]{}, 85) + i);
        // When the service client is a RemotePluginClient, the result is dispatched now and
        // pendingResult is still set. resetState has then cleared activity, so the replay on
        // resume only logs.
        if (z) {
            if (SdkManager.getInstance().getServiceClient() instanceof RemotePluginClient) {
                dispatchPayResult();
            }
            pendingResult = true;
            return;
        }
        if (z2) {
            reportPayFailure();
        } else {
            dispatchPayResult();
        }
        // The current time is recorded only on the replay path, not after a failure.
        if (!z2) {
            UuidStore.getInstance(appContext).recordTime(System.currentTimeMillis());
        }
    }

    private void reportPayFailure() {
        // State 0 clears started and state 1 clears payInProgress. State 2 clears neither flag,
        // and any other state only resets. A Toast duration of 0 is Toast.LENGTH_SHORT.
        switch (payState) {
            case 0:
                SdkManager.getInstance().notifyMissOrder(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9));
                started = false;
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 1), 0).show();
                break;
            case 1:
                SdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                payInProgress = false;
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 32), 0).show();
                break;
            case 2:
                SdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                Toast.makeText(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 62), 0).show();
                break;
        }
        resetState();
    }

    private boolean isFallbackAllowed(int i) {
        int appVersionCode = Helpers.getAppVersionCode(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 75));
        // True only for i equal to 0 with a version from 9 to 599 on a device Helpers.isVivoMobile
        // accepts. For example, version 300 on such a device gives true.
        return appVersionCode >= 0 && i == 0 && appVersionCode < 600 && appVersionCode >= 9 && Helpers.isVivoMobile();
    }
}
