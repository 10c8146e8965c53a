/*
 * Runs the SDK client inside the host app's own process. Login goes to a worker-thread task,
 * payments go to PayManager, and the real-name lookup loads from a server through DataLoader.
 * Several other features answer their callbacks at once with fixed values. initSdk must complete
 * in the main process first: it stores the context and appId that reporting, order handling and
 * the exit report read, and records initTime for the play-time report.
 * registerOrderResultEventHandler creates the orderHandler that reportOrderComplete and
 * queryOrderResult depend on, and it throws if initSdk never stored a context.
 */
package com.vivo.unionsdk.client;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.unionsdk.SdkStrings;
import com.vivo.unionsdk.control.LoginManager;
import com.vivo.unionsdk.data.DataLoadListener;
import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.data.DataParser;
import com.vivo.unionsdk.data.LoadError;
import com.vivo.unionsdk.data.ParsedData;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.security.WebCookieHelper;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LocalSdk extends BaseSdkClient {

    /**
     * Holds the code and age parsed from the real-name response. Its private constructor leaves
     * the parser in getRealNameInfo as the only place that creates one.
     */
    public static class RealNameResult extends ParsedData {
        public int age;
        public int code;

        private RealNameResult() {
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        /**
         * Both conditions must hold: code 200 with age 18 counts as verified, while code 200 with
         * age -1, or code 500 with age 18, does not.
         */
        public boolean isVerified() {
            return code == 200 && age != -1;
        }
    }

    /**
     * Set only by registerOrderResultEventHandler. While it is null, reportOrderComplete returns
     * without doing anything and queryOrderResult throws.
     */
    private MissOrderManager orderHandler;

    /**
     * Wall-clock millis taken in initSdk. The exit confirm handler subtracts it from the current
     * time to get play time, and it stays 0 until initSdk gets past the process check.
     */
    private long initTime;

    /**
     * Set only in initSdk after the main-process check. The reports, the toast and the order
     * handler read it later.
     */
    private Context context;

    private String appId;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> cpIncomeTrackParams,
                        SdkInitCallback initCallback, InitCallback realInitCallback) {
        // The base call runs in every process. The check after it reads the inherited
        // notMainProcess flag.
        super.initSdk(context, appId, cpIncomeTrackParams, initCallback, realInitCallback);
        // Secondary processes log and stop here, so LoginManager, the plugin cache, the stored
        // context and the init report are set up only in the main process.
        if (notMainProcess) {
            LOG.d(StringDecryptor.decryptString(new byte[] {}, 253), StringDecryptor.decryptString(new byte[] {}, 237));
            return;
        }
        // Uses the inherited configInfo. This happens before context and appId are stored, so it
        // depends only on its own arguments.
        LoginManager.getInstance().init(context, configInfo);
        this.context = context;
        this.appId = appId;
        PluginCache.getInstance().init(this.context);
        // The same timestamp goes into the init report here and later serves as the base for play
        // time in exit.
        initTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<String, String>();
        map.put(XorDecoder.decode(new byte[] {}, 21), String.valueOf(initTime));
        map.put(XorDecoder.decode(new byte[] {}, 147), XorDecoder.decode(new byte[] {}, 2));
        map.put(XorDecoder.decode(new byte[] {}, 158), XorDecoder.decode(new byte[] {}, 191));
        ReportUtil.reportWithSource(map, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void login(Activity activity) {
        // LoginTask gets this client and the activity, and runs off the calling thread.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        PayManager.getInstance().pay(activity, vivoPayInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback, final int payFrom) {
        PayManager.getInstance().payWithMode(activity, vivoPayInfo, callback, payFrom);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback callback) {
        // Recharge is not handled by this client. The callback receives -11 and null immediately,
        // with no other work done.
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public PluginInfo getUserInfo(final String packageName) {
        // packageName is ignored, so every caller gets the single account info that LoginManager
        // holds.
        return LoginManager.getInstance().getPluginInfo();
    }

    @Override
    public void reportOrderComplete(final List<String> transNos, boolean isLogin) {
        // With no registered handler, nothing is reported to the handler and no event is sent.
        if (orderHandler == null) {
            return;
        }
        // The handler call is posted to the UI thread. The joining and the report below run at
        // once on the calling thread, so the report can go out before the handler runs.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.reportMissOrders(transNos, appId);
            }
        });
        // Puts the separator between items but not after the last one, so ids a, b, c become a,
        // sep, b, sep, c. An empty list gives an empty string, and the report is skipped.
        StringBuilder transNoBuffer = new StringBuilder();
        for (int i = 0; i < transNos.size(); i ++) {
            transNoBuffer.append(transNos.get(i));
            if (i < transNos.size() - 1) {
                transNoBuffer.append(StringDecryptor.decryptString(new byte[] {}, 24));
            }
        }
        // The handler's answer picks which of two fixed values is sent with the joined list.
        boolean isTest = orderHandler.hasAnyTransNo(transNos);
        if (!TextUtils.isEmpty(transNoBuffer.toString())) {
            ReportUtil.reportParams(context, XorDecoder.decode(new byte[] {}, 131),
                isTest ? XorDecoder.decode(new byte[] {}, 42) : StringDecryptor.decryptString(new byte[] {}, 244),
                transNoBuffer.toString());
        }
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        // The request carries the display name and plugin id from the parsed account info, plus
        // the general account parameters that UrlHelpers appends.
        Map<String, String> map = new HashMap<String, String>();
        PluginInfo info = WebCookieHelper.parseOrderInfo(SdkStrings.sdkTag);
        String accountName = info.getDisplayName();
        map.put(StringDecryptor.decryptString(new byte[] {}, 85), accountName);
        String openId = info.getPluginId();
        map.put(StringDecryptor.decryptString(new byte[] {}, 32), openId);
        UrlHelpers.appendAccountGeneralParams(activity, map);
        DataLoadListener loadListener = new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(final ParsedData data) {
                // The cast works because the parser below always returns a RealNameResult.
                final RealNameResult realNameResult = (RealNameResult) data;
                final int age = realNameResult.getAge();
                // Only a verified result passes the age on. An unverified one is reported the same
                // way as a load failure.
                if (realNameResult.isVerified()) {
                    callback.onGetRealNameInfoSucc(true, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                callback.onGetRealNameInfoFailed();
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }

            @Override
            public ParsedData parseData(JSONObject json) {
                RealNameResult result = new RealNameResult();
                result.setCode(JsonParser.getInt(json, StringDecryptor.decryptString(new byte[] {}, 113)));
                result.setAge(JsonParser.getInt(json, StringDecryptor.decryptString(new byte[] {}, 210)));
                return result;
            }
        };
        // The parser creates the result and loadListener delivers it, so the callback receives
        // exactly one of the success or failure calls for each load outcome.
        String url = XorDecoder.decode(new byte[] {}, 93);
        DataLoader.load(url, map, loadListener, parser);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // Shows the same short toast whatever jumpType is. It needs the context stored by initSdk.
        Toast.makeText(context, XorDecoder.decode(new byte[] {}, 195), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        // A null handler throws. Otherwise the handler is told at once that the feature is off,
        // with the value 4.
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[] {}, 199));
        }
        secretaryHandler.onSecretaryEnable(false, 4);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler) {
        // Requires a completed main-process initSdk, because context is set only there.
        if (this.context == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[] {}, 106));
        }
        // Secondary processes return without creating a handler. In the main process, registering
        // also switches PayManager into test mode.
        if (notMainProcess) {
            return;
        }
        orderHandler = new MissOrderManager(this.context, eventHandler);
        PayManager.getInstance().setTestMode(true);
    }

    @Override
    public void queryOrderResult(final String transNo) {
        if (orderHandler == null) {
            // Calling this before registerOrderResultEventHandler throws rather than dropping the
            // query.
            throw new RuntimeException(StringDecryptor.decryptString(new byte[] {}, 41));
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.fetchOrderList(transNo, appId);
            }
        });
        // The report is sent right away on the calling thread, before the posted fetch has run.
        ReportUtil.reportParams(context, StringDecryptor.decryptString(new byte[] {}, 154), XorDecoder.decode(new byte[] {}, 253));
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        LoginManager.getInstance().addAccountCallback(activity, callback);
    }

    @Override
    public void exit(final Activity activity, final VivoExitCallback callback) {
        // A null activity or callback returns quietly, with no dialog and no callback.
        if (activity == null || callback == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(XorDecoder.decode(new byte[] {}, 152));
        builder.setNegativeButton(XorDecoder.decode(new byte[] {}, 92), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel path: the dialog closes and only onExitCancel fires, with nothing
                // released or reported.
                dialog.cancel();
                callback.onExitCancel();
            }
        });
        builder.setPositiveButton(StringDecryptor.decryptString(new byte[] {}, 10), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm path: it notifies the caller, releases PayManager, then reports the exit
                // time and play time. For example, initTime 1000 and a confirm at 61000 report
                // 60000 ms.
                dialog.cancel();
                callback.onExitConfirm();
                PayManager.getInstance().release();
                long playTime = System.currentTimeMillis() - initTime;
                Map<String, String> reportKeys = new HashMap<String, String>();
                reportKeys.put(StringDecryptor.decryptString(new byte[] {}, 121), String.valueOf(System.currentTimeMillis()));
                reportKeys.put(XorDecoder.decode(new byte[] {}, 48), XorDecoder.decode(new byte[] {}, 135));
                reportKeys.put(XorDecoder.decode(new byte[] {}, 53), String.valueOf(playTime));
                ReportUtil.reportWithSource(reportKeys, context, 1, context.getPackageName(), null);
            }
        });
        // Neither the back key nor an outside touch can dismiss the dialog, so it closes only
        // through one of the two buttons and the callback gets exactly one result.
        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Community info is not available here: the callback gets false and two empty strings.
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Always reports the fixed status 3 and does not query the device.
        callback.onReceivedVibrateStatus(3);
    }

}
