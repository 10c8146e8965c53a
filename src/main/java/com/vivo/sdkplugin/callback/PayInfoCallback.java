/*
 * Turns the parameters of Callback command 50203 into a VivoPayInfo and hands the result to
 * SdkManager. doExec calls buildPayInfo, which reads a status parameter, logs it and returns null
 * unless it equals one expected value. Otherwise it copies each order parameter into a
 * VivoPayInfo.Builder, adds two extension entries and builds the object. notifyPayInfo is called
 * in both cases, so SdkManager receives null whenever the status does not match.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PayInfoCallback extends Callback {

    public PayInfoCallback() {
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String result = getParam(StringDecoder.decode(new byte[]{}, 4));
        String str = StringDecoder.decode(new byte[]{}, 193) + result;
        LOG.d(StringDecoder.decode(new byte[]{}, 96), str);
        // TextUtils.equals is null-safe, so a null status is compared rather than throwing; any
        // mismatch stops here before any order field is read.
        if (!TextUtils.equals(result, StringDecoder.decode(new byte[]{}, 197))) {
            return null;
        }
        VivoPayInfo.Builder biz = new VivoPayInfo.Builder();
        biz.setAppId(getParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 184)));
        biz.setCpOrderNo(getParam(StringDecoder.decode(new byte[]{}, 130)));
        biz.setProductName(getParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 88)));
        biz.setProductDesc(getParam(StringDecoder.decode(new byte[]{}, 153)));
        biz.setOrderAmount(getParam(StringDecoder.decode(new byte[]{}, 236)));
        biz.setVivoSignature(getParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 209)));
        biz.setExtUid(getParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 116)));
        biz.setNotifyUrl(getParam(StringDecoder.decode(new byte[]{}, 64)));
        biz.setExpireTime(getParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 127)));
        // This extension entry uses a constant key and a constant value, not a command parameter.
        biz.appendExtParams(StringDecoder2.decodeAndDecrypt(new byte[]{}, 43),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 126));
        // The value of the second extension entry comes from the command parameters and may be
        // null if that parameter is absent.
        String extParamValue = getParam(StringDecoder.decode(new byte[]{}, 128));
        biz.appendExtParams(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255), extParamValue);
        biz.setExtInfo(getParam(StringDecoder2.decodeAndDecrypt(new byte[]{},
                225)));
        VivoPayInfo info = biz.build();
        return info;
    }

    @Override
    public void doExec(Context context, boolean isInitSuccess) {
        VivoPayInfo payInfo = buildPayInfo();
        // Runs regardless of isInitSuccess, and passes null on a status mismatch, so notifyPayInfo
        // must accept null.
        SdkManager.getInstance().notifyPayInfo(payInfo);
    }
}
