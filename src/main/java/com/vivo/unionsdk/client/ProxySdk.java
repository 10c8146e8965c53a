/*
 * Passes the client calls through to the SdkController singleton with their arguments unchanged.
 * The exceptions are getUserInfo, which reads PluginCache, and fillRealNameInfo, which is empty.
 * Only initSdk and registerOrderResultEventHandler check notMainProcess. In a secondary process,
 * init stops after the base setup and handler registration is skipped without error, while every
 * other call still reaches the controller. Unlike the local client, nothing here checks call
 * order, such as registering before querying orders; any such rule is left to the controller.
 */
package com.vivo.unionsdk.client;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

public class ProxySdk extends BaseSdkClient {
    @Override
    public void initSdk(Context context, String appId, Map<String, String> cpIncomeTrackParams,
                        SdkInitCallback initCallback, InitCallback realInitCallback) {
        // The base setup runs in every process. The controller is initialized only when the check
        // below passes.
        super.initSdk(context, appId, cpIncomeTrackParams, initCallback, realInitCallback);
        if (notMainProcess) {
            LOG.d(XorDecoder.decode(new byte[] {}, 114), StringDecryptor.decryptString(new byte[] {}, 206));
            return;
        }
        // The controller receives the context, appId, a false flag and the inherited configInfo.
        SdkController.getInstance().init2(context, appId, false, configInfo);
    }

    @Override
    public void login(Activity activity) {
        SdkController.getInstance().jumpToLogin(activity);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        // Withhold payment and payV2 go to two different controller entry points, even though
        // their arguments are the same.
        SdkController.getInstance().payWithHoldFlag(activity, vivoPayInfo, callback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        SdkController.getInstance().payWithHoldPay(activity, vivoPayInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback, int payFrom) {
        SdkController.getInstance().payWithRequestCode(activity, vivoPayInfo, callback, payFrom);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        SdkController.getInstance().signPay(activity, signPayInfo, callback);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        SdkController.getInstance().payWithCallback(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback callback) {
        SdkController.getInstance().rechargeCoins(activity, vivoRechargeInfo, callback);
    }

    @Override
    public PluginInfo getUserInfo(String packageName) {
        // Looks up the cached entry for the given package. The local client ignores this argument.
        return PluginCache.getInstance().getEntryForPackage(packageName);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        SdkController.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void reportOrderComplete(List<String> transNos, boolean isLogin) {
        // Only the list is forwarded, and the isLogin flag is dropped here.
        SdkController.getInstance().reportUnfinishedOrders(transNos);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        SdkController.getInstance().queryRealNameInfo(activity, callback);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        SdkController.getInstance().jumpTo(jumpType);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        SdkController.getInstance().registerSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler) {
        // Returns quietly in secondary processes. It has no context check, unlike the local
        // client.
        if (notMainProcess) {
            return;
        }
        SdkController.getInstance().registerMissOrderHandler(context, eventHandler);
    }

    @Override
    public void queryOrderResult(String transNo) {
        // Passed on with no check that a handler was registered first.
        SdkController.getInstance().sendMissOrderQuery(transNo);
    }

    @Override
    public void registerLoginInfo(Activity activity, String openId, String openToken, String extroInfo, String authCode) {
        SdkController.getInstance().registerLogin(activity, openId, openToken, extroInfo, authCode);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        SdkController.getInstance().addAccountCallback(activity, callback);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        SdkController.getInstance().exitApp(activity, callback);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void reset() {
        // reset only asks the controller to release its context. No state is kept in this class.
        SdkController.getInstance().releaseContext();
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        SdkController.getInstance().requestCommunity(callback);
    }

    @Override
    public void gameVibrate(int type) {
        // The vibration type is passed through unchecked.
        SdkController.getInstance().startGameVibrate(type);
    }

    @Override
    public void cancelVibrate() {
        SdkController.getInstance().cancelVibrate();
    }

    @Override
    public void showCoolLight(int type) {
        SdkController.getInstance().showCoolLight(type);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        SdkController.getInstance().queryVibrateStatus(callback);
    }

    @Override
    public void sendCommand(Context context, String command, String params, VivoCallback callback) {
        // The command and its params go to the controller as given, and the controller answers
        // through the callback.
        SdkController.getInstance().callbackVivoCommand(context, command, params, callback);
    }
}
