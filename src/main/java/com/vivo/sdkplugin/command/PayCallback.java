/*
 * Handles command 50203 by turning the command's string parameters into a VivoPayInfo and passing
 * it to SdkController.notifyGamePay. buildPayInfo first checks an operation parameter against one
 * expected value and returns null for anything else. Otherwise it copies each order field from its
 * parameter into the builder: app id, order number, product name and description, amount,
 * signature, uid, notify URL, expiry and ext info. It also appends two extra ext params.
 */
package com.vivo.sdkplugin.command;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.utils.LOG;

public class PayCallback extends Callback {

    public PayCallback() {
        // 50203 is the command id handed to Callback.
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String paramOpr = getParam(XorDecoder.decode(new byte[]{}, 223));
        String s = StringDecryptor.decryptString(new byte[]{}, 52) + paramOpr;
        LOG.d(XorDecoder.decode(new byte[]{}, 60), s);
        // On a mismatch the method returns null, and doExec still forwards that null to
        // notifyGamePay.
        if (!TextUtils.equals(paramOpr,  XorDecoder.decode(new byte[]{}, 133))) {
            return null;
        }
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(XorDecoder.decode(new byte[]{}, 87)));
        builder.setCpOrderNo(getParam(XorDecoder.decode(new byte[]{}, 66)));
        builder.setProductName(getParam(StringDecryptor.decryptString(new byte[]{}, 189)));
        builder.setProductDesc(getParam(StringDecryptor.decryptString(new byte[]{}, 40)));
        builder.setOrderAmount(getParam(XorDecoder.decode(new byte[]{}, 165)));
        builder.setVivoSignature(getParam(StringDecryptor.decryptString(new byte[]{}, 168)));
        builder.setExtUid(getParam(XorDecoder.decode(new byte[]{}, 56)));
        builder.setNotifyUrl(getParam(StringDecryptor.decryptString(new byte[]{}, 60)));
        builder.setExpireTime(getParam(XorDecoder.decode(new byte[]{}, 175)));
        String extKey = XorDecoder.decode(new byte[]{}, 241);
        String extParam = StringDecryptor.decryptString(new byte[]{}, 214);
        // The first ext param has a fixed value, while the second is taken from a command
        // parameter.
        builder.appendExtParams(extKey, extParam);
        String extParam2 = getParam(XorDecoder.decode(new byte[]{}, 202));
        builder.appendExtParams(StringDecryptor.decryptString(new byte[]{}, 7), extParam2);
        String extInfo = getParam(XorDecoder.decode(new byte[]{}, 30));
        builder.setExtInfo(extInfo);
        return builder.build();
    }

    @Override
    public void doExec(Context context, boolean z) {
        VivoPayInfo payInfo = buildPayInfo();
        SdkController.getInstance().notifyGamePay(payInfo);
    }
}
