/*
 * Routes login and order-payment requests according to the version code of an installed app, read
 * through Helpers.getAppVersionCode, together with the device check and two remote config values.
 * Depending on those checks, a request either opens a client activity by URL, sends a JumpCommand
 * to the server, or returns true without either. The start methods first clear any earlier request
 * and then record the new one in the fields: activity, flow type, pay info, callback and key. That
 * record is later consumed by jumpOrFinish, onActivityResult or onResume, which either forward it
 * to SdkController through dispatchPay or report failure through reportFailure. Both of those
 * clear the record afterwards, so a start method must run before the callbacks that act on it.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.PayTimeStore;
import com.vivo.unionsdk.cache.RemoteConfigManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.connect.ServiceConnector;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * Holds one pending request at a time; every start method overwrites the previous one, and the
 * object keeps no locking of its own.
 */
public class PayFlow {
    /**
     * Activity that dispatchPay and jumpOrFinish act on; when it is null, both only log and
     * return.
     */
    private Activity currentActivity;
    // 0: 登录, 1: 支付, 2: 带模式的支付
    private int flowType = -1;
    /**
     * Order data set by startOrderPay and jumpToPayIfNeeded and passed on unchanged to
     * SdkController or to OrderResultInfo.fromOrderResultInfo.
     */
    private VivoPayInfo payInfo;
    private VivoPayCallback payCallback;
    /**
     * Set by startOrderPay and cleared by resetFlags or by a failed pay flow in reportFailure;
     * while it is set, startOrderPay returns true at once.
     */
    private boolean payInProgress = false;
    /**
     * Extra key passed to payOrderWithMode for flow type 2; it is -1 when no request holds one.
     */
    private int payKey = -1;
    /**
     * Login counterpart of payInProgress, set by startPay and cleared by resetFlags or by
     * reportFailure for flow 0.
     */
    private boolean loginInProgress = false;
    /**
     * Set only when onActivityResult gets a true result; onResume consumes it once and then clears
     * it.
     */
    private boolean pendingDispatch = false;
    /**
     * The application context is kept rather than the passed context, so the object does not hold
     * on to an activity through this field.
     */
    private final Context appContext;

    public PayFlow(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Clears the pending request but leaves pendingDispatch alone, which is why the start methods
     * clear that flag themselves.
     */
    private void resetState() {
        flowType = -1;
        payInfo = null;
        payCallback = null;
        payKey = -1;
        currentActivity = null;
        // The in-progress flags are cleared only when the looked-up version code is zero or
        // negative; otherwise they survive the reset.
        if (Helpers.getAppVersionCode(appContext,
                StringDecryptor.decryptString(new byte[]{}, 198)) <= 0) {
            resetFlags();
        }
    }

    /**
     * Returns true only for a version code from 0 to 599 on a device that Helpers.isVivoMobile
     * accepts, so a negative code gives false.
     */
    private boolean isOldVivoMobile() {
        int appVersionCode = Helpers.getAppVersionCode(appContext, XorDecoder.decode(new byte[]{}, 43));
        if (appVersionCode < 0) {
            return false;
        }
        return appVersionCode < 600 && Helpers.isVivoMobile();
    }

    /**
     * Public so that callers outside the flows can release both guards, for example after a flow
     * ended without reportFailure.
     */
    public void resetFlags() {
        loginInProgress = false;
        payInProgress = false;
    }

    /**
     * Starts a login request (flow type 0). It returns true when it stops early or when the
     * version is below 600 without jumping, and false after it jumps or sends a command.
     */
    public boolean startPay(Activity activity, int loginScenes) {
        String stringBuilder = StringDecryptor.decryptString(new byte[]{}, 149) +
                loginScenes + StringDecryptor.decryptString(new byte[]{}, 43) +
                activity;
        LOG.i(XorDecoder.decode(new byte[]{}, 80), stringBuilder);
        
        // Clears the previous request before the guard check, so even a rejected call drops any
        // earlier pending request.
        resetState();
        pendingDispatch = false;

        // A login already in progress, or an old vivo device as judged by isOldVivoMobile, makes
        // the call return true without touching the flags.
        if (loginInProgress || isOldVivoMobile()) {
            return true;
        }

        loginInProgress = true;
        flowType = 0;
        currentActivity = activity;

        int versionCode = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 167));
        String config = RemoteConfigManager.getInstance().getConfig(
                StringDecryptor.decryptString(new byte[]{}, 139), "");
        boolean config2 = Boolean.parseBoolean(
                RemoteConfigManager.getInstance().getConfig(StringDecryptor.decryptString(new byte[]{}, 192), ""));
        // The remote config threshold stays at -1 when it is empty or not a number, and no version
        // code of 0 or more is below -1, so that clause of the next check cannot match.
        int i = -1;
        if (!TextUtils.isEmpty(config)) {
            try {
                i = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 225),
                        XorDecoder.decode(new byte[]{}, 84), e);
            }
        }
        // Any matching clause sends the request to jumpOrFinish. For example, loginScenes 2 with
        // version 500 matches the third clause, and a non-vivo device on version 700 with
        // threshold 800 and the flag true matches the last clause.
        if (versionCode < 0 ||
                (loginScenes == 0 && versionCode < 9)
                || (loginScenes == 2 && versionCode < 600)
                || (!Helpers.isVivoMobile() && (versionCode < 600))
                || (!Helpers.isVivoMobile() && (versionCode < i) && config2)
        ) {
            jumpOrFinish(0, true);
            LOG.i(XorDecoder.decode(new byte[]{}, 89),
                    XorDecoder.decode(new byte[]{}, 152));
            return false;
        }
        // Reached only with a version of at least 9 that passed all the clauses above, so 0
        // through 8 never gets here when loginScenes is 0.
        if (versionCode < 600) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 214),
                    StringDecryptor.decryptString(new byte[]{}, 126));
            return true;
        }
        // This is always true at this point, since versions below 600 have already returned.
        if (versionCode >= 600) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 168),
                    XorDecoder.decode(new byte[]{}, 67));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Records the activity so that jumpOrFinish has a target, then requires a version code of at
     * least 3370.
     */
    public boolean isAbilitySupported(Activity act) {
        currentActivity = act;
        int vc = Helpers.getAppVersionCode(act, StringDecryptor.decryptString(new byte[]{}, 96));
        if (vc < 3370) {
            jumpOrFinish(0, true);
            return false;
        }

        return true;
    }

    /**
     * The capability check and its answer come entirely from CommandClient.checkApkAbility; this
     * class keeps no result.
     */
    public boolean hasPayCapability() {
        CommandClient client = CommandClient.getInstance();
        return client.checkApkAbility(XorDecoder.decode(new byte[]{}, 139));
    }

    public boolean hasWithholdCapability() {
        CommandClient client = CommandClient.getInstance();
        return client.checkApkAbility(StringDecryptor.decryptString(new byte[]{}, 255));
    }

    public boolean hasSignCapability() {
        CommandClient client = CommandClient.getInstance();
        return client.checkApkAbility(XorDecoder.decode(new byte[]{}, 154));
    }

    /**
     * Runs the request deferred by onActivityResult and then clears the flag, so a second onResume
     * does nothing.
     */
    public void onResume() {
        String stringBuilder = XorDecoder.decode(new byte[]{}, 116) + flowType +
                StringDecryptor.decryptString(new byte[]{}, 183) + pendingDispatch;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 3),
                stringBuilder);
        if (pendingDispatch) {
            dispatchPay();
        }
        pendingDispatch = false;
    }

    /**
     * Command type 25 is sent with the caller's package name and a null third argument; no state
     * here changes.
     */
    private void sendJumpCommand(Activity act) {
        JumpCommand cmd = new JumpCommand(act, 25,
                null);
        CommandClient.getInstance().sendCommandToServer(act.getPackageName(), cmd);
    }

    /**
     * Forwards the recorded request to SdkController according to flowType, then clears it. A
     * flowType of -1 matches no case and only resets.
     */
    private void dispatchPay() {
        String stringBuilder = StringDecryptor.decryptString(new byte[]{}, 189) + flowType;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 197),
                stringBuilder);
        // With no recorded activity it returns before resetState, so the other fields stay as they
        // were.
        if (currentActivity == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{},
                    32),
                    XorDecoder.decode(new byte[]{}, 162));
            return;
        }
        switch (flowType) {
            case 1:
                SdkController.getInstance().payOrder(currentActivity, payInfo, payCallback);
                break;
            case 2:
                SdkController.getInstance().payOrderWithMode(currentActivity, payInfo, payCallback, payKey);
                break;
            case 0:
                SdkController.getInstance().jumpToLogin(currentActivity);
                break;
        }
        // Because of this reset, a later dispatch attempt without a new start call finds a null
        // activity and only logs.
        resetState();
    }

    /**
     * Starts a plain order payment (flow type 1) and uses the same return convention as startPay.
     */
    public boolean startOrderPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
            int loginType) {
        resetState();
        pendingDispatch = false;

        // isPayAllowed returning true ends the call here, before payInProgress is set or any state
        // is recorded.
        if (payInProgress || isPayAllowed(loginType)) {
            return true;
        }

        payInProgress = true;
        flowType = 1;
        currentActivity = activity;
        this.payInfo = payInfo;
        payCallback = callback;

        int versionCode = Helpers.getAppVersionCode(appContext, XorDecoder.decode(new byte[]{}, 103));
        String config = RemoteConfigManager.getInstance().getConfig(
                StringDecryptor.decryptString(new byte[]{}, 161), "");
        boolean config2 = Boolean.parseBoolean(
                RemoteConfigManager.getInstance().getConfig(StringDecryptor.decryptString(new byte[]{}, 82), ""));
        int i = -1;
        if (!TextUtils.isEmpty(config)) {
            try {
                i = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 172),
                        XorDecoder.decode(new byte[]{}, 193), e);
            }
        }
        // Grouping is payInfo != null AND (order number present with version below 1800, OR
        // withhold pay with version below 2110). For example, an order number with version 1500
        // takes this branch.
        if (payInfo != null &&
                (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && (versionCode < 1800)
                        || (payInfo.isWithHoldPay() && versionCode < 2110))) {

            jumpOrFinish(0, true);
        } else if (versionCode < 0 ||
                (loginType == 0 && versionCode < 9)
                || (loginType == 2 && versionCode < 600)
                || !Helpers.isVivoMobile() && (versionCode < 600)
                || !Helpers.isVivoMobile() && (versionCode < i) && config2) {
            jumpOrFinish(0, true);
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 61),
                    XorDecoder.decode(new byte[]{}, 174));
        } else if (versionCode < 600) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 139),
                    XorDecoder.decode(new byte[]{}, 186));
            return true;
        } else if (versionCode >= 600) {
            LOG.i(XorDecoder.decode(new byte[]{}, 205),
                    XorDecoder.decode(new byte[]{}, 38));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Same pattern as isAbilitySupported, with a minimum version of 4200.
     */
    public boolean checkActivityVersion(Activity act) {
        currentActivity = act;
        int vc = Helpers.getAppVersionCode(act, StringDecryptor.decryptString(new byte[]{}, 86));
        if (vc < 4200) {
            jumpOrFinish(0, true);
            return false;
        }

        return true;
    }

    /**
     * Only reads the version code and changes no state; true from 5320 upward.
     */
    public boolean isVersionSupported(Context context) {
        int vc = Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 204));
        return vc >= 5320;
    }

    /**
     * Decides whether a mode payment (flow type 2) must first open a client activity. It returns
     * false after the jump and true when no jump is made.
     */
    public boolean jumpToPayIfNeeded(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
            int paykey, int loginType, boolean isSandbox) {
        resetState();
        pendingDispatch = false;
        int versionCode = Helpers.getAppVersionCode(appContext,
                StringDecryptor.decryptString(new byte[]{}, 160));

        String stringBuilder = StringDecryptor.decryptString(new byte[]{}, 251) + versionCode;
        LOG.i(XorDecoder.decode(new byte[]{}, 22), stringBuilder);

        // Any single rule sets needJump. For example, a sandbox call on version 1200 matches only
        // the sandbox rule and still jumps.
        boolean needJump = false;
        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && versionCode < 1800) {
            needJump = true;
        }

        if (versionCode < 21) {
            needJump = true;
        }

        if (versionCode < 600 && !Helpers.isVivoMobile()) {
            needJump = true;
        }

        if (isSandbox && versionCode < 1500) {
            needJump = true;
        }

        // The jump needs a foreground activity from SdkController; without one, the request is
        // logged and not recorded.
        Activity topActivity = SdkController.getInstance().getTopActivity();
        // State is recorded only on this path, so onActivityResult can later dispatch or report
        // it.
        if (needJump && topActivity != null) {
            flowType = 2;
            currentActivity = activity;
            this.payInfo = payInfo;
            payCallback = callback;
            payKey = paykey;

            HashMap<String, String> params = new HashMap<String, String>();
            String payRequestType = String.valueOf(26);
            params.put(XorDecoder.decode(new byte[]{}, 113), payRequestType);
            String isGetOpenIdStr = String.valueOf(true);
            params.put(StringDecryptor.decryptString(new byte[]{}, 199), isGetOpenIdStr);
            String url = StringDecryptor.decryptString(new byte[]{}, 190);
            JumpUtils.jumpToClientActivity(topActivity,
                    UrlHelpers.appendParams(url, params), appContext.getPackageName(), null);
            return false;
        } else {
            String stringBuilder2 = XorDecoder.decode(new byte[]{}, 88) + needJump +
                    XorDecoder.decode(new byte[]{}, 247) + topActivity;
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 180),
                    stringBuilder2);
            return true;
        }
    }

    /**
     * Every call in this class passes 0, which opens the client activity unless currentActivity is
     * finishing. Other values, or a finishing activity, lead to reportFailure when isNeedJump is
     * true and to dispatchPay when it is false.
     */
    public void jumpOrFinish(int clientVersionCode, boolean isNeedJump) {
        if (currentActivity == null) {
            LOG.e(XorDecoder.decode(new byte[]{}, 232),
                    StringDecryptor.decryptString(new byte[]{}, 115));
            return;
        }
        // Read before logging and branching, so the log shows the same value the branch uses.
        boolean isFinishing = currentActivity.isFinishing();

        StringBuilder stringBuilder = new StringBuilder(
                StringDecryptor.decryptString(new byte[]{}, 174) +
                        clientVersionCode +
                        XorDecoder.decode(new byte[]{}, 215) +
                        isNeedJump +
                        StringDecryptor.decryptString(new byte[]{}, 127) +
                        flowType +
                        XorDecoder.decode(new byte[]{}, 184) +
                        isFinishing);

        LOG.i(XorDecoder.decode(new byte[]{}, 124), stringBuilder.toString());
        if (!isFinishing && (clientVersionCode == 0 || clientVersionCode == 101)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String payRequestType = String.valueOf(26);
            params.put(StringDecryptor.decryptString(new byte[]{}, 134), payRequestType);
            // The passed isNeedJump is sent as a parameter, where jumpToPayIfNeeded always sends
            // true.
            String isGetOpenIdStr = String.valueOf(isNeedJump);
            params.put(StringDecryptor.decryptString(new byte[]{}, 90), isGetOpenIdStr);
            String url = StringDecryptor.decryptString(new byte[]{}, 37);
            JumpUtils.jumpToClientActivity(currentActivity,
                    UrlHelpers.appendParams(url, params), appContext.getPackageName(), null);
        } else if (isNeedJump) {
            reportFailure();
        } else {
            dispatchPay();
        }
    }

    /**
     * When result is false, isNeedJump chooses between failure and direct dispatch. When result is
     * true, dispatch is deferred to onResume, and it also happens immediately if the login state
     * is a ServiceConnector.
     */
    public void onActivityResult(boolean result, boolean isNeedJump, int action) {
        StringBuilder stringBuilder = new StringBuilder(
                XorDecoder.decode(new byte[]{}, 240) + result +
                        XorDecoder.decode(new byte[]{}, 224) + isNeedJump +
                        StringDecryptor.decryptString(new byte[]{}, 68) + action);
        LOG.i(XorDecoder.decode(new byte[]{}, 38), stringBuilder.toString());
        if (!result) {
            if (isNeedJump) {
                reportFailure();
            } else {
                dispatchPay();
            }
            // The last pay time is stored only on the direct-dispatch path, after dispatchPay has
            // run.
            if (!isNeedJump) {
                PayTimeStore.getInstance(appContext).setLastPayTime(System.currentTimeMillis());
            }
        } else {
            if (SdkController.getInstance().getLoginState() instanceof ServiceConnector) {
                dispatchPay();
            }
            // Set even after the immediate dispatch; by then resetState has cleared
            // currentActivity, so the onResume pass only logs.
            pendingDispatch = true;
        }
    }

    /**
     * Notifies the pay callback with code -1 for the pay flows, or clears the missing-order user
     * for login, and shows a short toast in each case. Every case then clears the pending request.
     */
    private void reportFailure() {
        switch (flowType) {
            case 1:
                SdkController.getInstance().notifyPayCallback(-1,
                        OrderResultInfo.fromOrderResultInfo(payInfo),
                        payCallback);
                payInProgress = false;
                Toast.makeText(appContext,
                        XorDecoder.decode(new byte[]{}, 58),
                        Toast.LENGTH_SHORT).show();
                break;
            // Flow 2 does not clear payInProgress, since jumpToPayIfNeeded never sets it.
            case 2:
                SdkController.getInstance().notifyPayCallback(-1,
                        OrderResultInfo.fromOrderResultInfo(payInfo),
                        payCallback);
                Toast.makeText(appContext,
                        XorDecoder.decode(new byte[]{}, 135),
                        Toast.LENGTH_SHORT).show();
                break;
            case 0:
                SdkController.getInstance().setMissOrderUserId(
                        StringDecryptor.decryptString(new byte[]{}, 167));
                loginInProgress = false;
                Toast.makeText(appContext,
                        StringDecryptor.decryptString(new byte[]{}, 218),
                        Toast.LENGTH_SHORT).show();
                break;
        }
        resetState();
    }

    /**
     * True only for loginType 0 with a version from 9 to 599 on a vivo device. startOrderPay
     * treats true as a reason to return early.
     */
    private boolean isPayAllowed(int loginType) {
        int versionCode = Helpers.getAppVersionCode(appContext, XorDecoder.decode(new byte[]{}, 224));
        if (versionCode < 0) {
            return false;
        }
        return loginType == 0 && versionCode < 600 && versionCode >= 9 && Helpers.isVivoMobile();
    }
}
