package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.unionsdk.open.*;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * What the SDK offers the game: the built-in client and a downloaded plugin client implement it.
 */
public interface ISdkClient {
    void cancelVibrate();

    void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String extra);

    void doCall(SdkCall call);

    void exit(Activity activity, VivoExitCallback vivoExitCallback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback);

    void gameVibrate(int i);

    void getChannelInfo(ChannelInfoCallback callback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback);

    PayParams getUserInfo(String packageName);

    String getVersion();

    void initSdk(Context context, String appId, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback);

    void jumpGameCenter(Activity activity);

    void jumpTo(VivoConstants.JumpType jumpType);

    void login(Activity activity);

    void onCrash(Throwable throwable);

    void onPrivacyAgreed(Context context);

    void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i);

    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback);

    void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    void queryOrderResult(String str);

    void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback);

    void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback);

    void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback);

    void registerLoginInfo(Activity activity, String account, String token, String extra, String sessionId);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler);

    void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler);

    void reportOrderComplete(List<String> list, boolean z);

    void reportRoleInfo(VivoRoleInfo vivoRoleInfo);

    void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback);

    void reset();

    void sendCommand(Context context, String apiName, String request, VivoCallback callback);

    void showCoolLight(int i);
}
