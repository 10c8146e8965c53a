package com.vivo.unionsdk.client.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.unionsdk.SdkGlobals;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.cookie.CookieHelper;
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
import com.vivo.unionsdk.pay.NativeExpressAdLoader;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.result.DataLoadCallback;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class StubSdk extends BaseSdkClient {
    private Context context;
    private MissOrderManager missOrderHandler;
    private String appId;
    private long initTime;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        super.initSdk(context, appId, map, sdkInitCallback, initCallback);

        if (notMainProcess) {
            LOG.d(StringDecoder2.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 98));
        } else {
            LoginManager.getInstance().init(context, configInfo);
            this.context = context;
            this.appId = appId;
            PluginManager.getInstance().init(this.context);

            initTime = System.currentTimeMillis();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(new byte[]{}, 111), initTime + "");
            params.put(StringDecoder2.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 198));
            params.put(StringDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 175));
            ReportHelper.reportWithParams(params, this.context, 1, this.context.getPackageName(), null);
        }
    }

    @Override
    public void exit(final Activity activity, final VivoExitCallback callback) {
        if (activity == null || callback == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(StringDecoder2.decode(new byte[]{}, 183));
        builder.setNegativeButton(StringDecoder2.decode(new byte[]{}, 94), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                callback.onExitCancel();
            }
        });
        builder.setPositiveButton(StringDecoder2.decode(new byte[]{}, 96), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                callback.onExitConfirm();
                NativeExpressAdLoader.getInstance().release();

                // 这里进行上报信息
                long extime = System.currentTimeMillis() - initTime;
                HashMap<String, String> params = new HashMap<String, String>();

                params.put(StringDecoder.decode(new byte[]{}, 100), System.currentTimeMillis() + "");
                params.put(StringDecoder2.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 144));
                params.put(StringDecoder.decode(new byte[]{}, 86), extime + "");

                ReportHelper.reportWithParams(params, context, 1, context.getPackageName(), null);
            }
        });

        AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {

    }

    @Override
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {

        HashMap<String, String> params = new HashMap<String, String>();
        PayParams accountInfo = CookieHelper.buildOrderInfo(SdkGlobals.accountKey);
        params.put(StringDecoder.decode(new byte[]{}, 72), accountInfo.getPreferredId());
        params.put(StringDecoder2.decode(new byte[]{}, 91), accountInfo.getOpenId());
        UrlHelpers.appendAccountGeneralParams(activity, params);

        DataLoadCallback loadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(ResultError resultError) {
                callback.onGetRealNameInfoFailed();
            }

            @Override
            public void onDataLoadSucceeded(DataResult dataResult) {
                RealNameResult realNameResult = (RealNameResult) dataResult;
                int authResult = realNameResult.getAuthResult();
                if (realNameResult.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, authResult);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject jSONObject) {
                RealNameResult realNameResult = new RealNameResult();
                realNameResult.setResultCode(JsonParser.getInt(jSONObject, StringDecoder2.decode(new byte[]{}, 200)));
                realNameResult.setAuthResult(JsonParser.getInt(jSONObject, StringDecoder.decode(new byte[]{}, 33)));
                return realNameResult;
            }

            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }
        };

        DataLoader.load(StringDecoder2.decode(new byte[]{}, 75), params, loadCallback, parser);
    }

    @Override
    public PayParams getUserInfo(String packageName) {
        return LoginManager.getInstance().getAccount();
    }

    @Override
    public void login(Activity activity) {
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        NativeExpressAdLoader.getInstance().pay(activity, vivoPayInfo, vivoPayCallback, i);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        NativeExpressAdLoader.getInstance().pay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void queryOrderResult(final String orderId) {
        if (missOrderHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 168));
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                missOrderHandler.queryUnfinishedOrders(orderId, appId);
            }
        });

        ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 24), new String[]{StringDecoder.decode(new byte[]{}, 68)});
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        vibrateStatusCallback.onReceivedVibrateStatus(3);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        LoginManager.getInstance().registerCallback(activity, vivoAccountCallback);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        if (this.context == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 202));
        } else {
            if (notMainProcess) {
                return;
            } else {
                missOrderHandler = new MissOrderManager(this.context, missOrderEventHandler);
                NativeExpressAdLoader.getInstance().setEnabled(true);
            }
        }
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 171));
        } else {
            secretaryHandler.onSecretaryEnable(false, 4);
        }
    }

    @Override
    public void reportOrderComplete(final List<String> orderList, boolean z) {
        if (missOrderHandler == null) return;

        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                missOrderHandler.reportPaidOrders(orderList, appId);
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < orderList.size(); i++) {
            stringBuilder.append(orderList.get(i));
            if (i < orderList.size() - 1) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, 227));
            }
        }
        boolean matchingTransNo = missOrderHandler.isNeedCompleteOrderByTransNos(orderList);

        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            ReportHelper.reportEvent(context, StringDecoder2.decode(new byte[]{}, 21), (matchingTransNo ? StringDecoder2.decode(new byte[]{}, 105) : StringDecoder.decode(new byte[]{}, 116)), stringBuilder.toString());
        }
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        vivoPayCallback.onVivoPayResult(-11, null);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        Toast.makeText(context, StringDecoder2.decode(new byte[]{}, 210), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback) {
        vivoCommunityCallback.onCommunityResult(false, "", "");
    }

    /* 真实姓名验证信息 */
    public static class RealNameResult extends DataResult {

        public int resultCode;
        public int authResult;

        private RealNameResult() {
        }

        public void setAuthResult(int i) {
            this.authResult = i;
        }

        public int getAuthResult() {
            return authResult;
        }

        public boolean isSuccess() {
            return (resultCode == 200 && authResult != -1);
        }

        public void setResultCode(int i) {
            this.resultCode = i;
        }
    }
}
