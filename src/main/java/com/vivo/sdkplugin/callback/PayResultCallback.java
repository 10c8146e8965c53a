/*
 * Handles Callback command 50202 by reading a response-code parameter, logging it with another
 * parameter, and passing it to SdkManager.notifyListener as an int. Nothing happens when
 * isInitSuccess is false.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PayResultCallback extends Callback {

    public PayResultCallback() {
        super(50202);
    }


    @Override
    public void doExec(Context context, boolean isInitSuccess) {
        if (isInitSuccess) {
            // 无论成功或失败，最终都会通知结果码
            int resultCode = 103;
            try {
                String loggedParam = getParam(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142));
                String respCode = getParam(StringDecoder.decode(new byte[]{}, 42));
                LOG.d(StringDecoder.decode(new byte[]{},
                        32), StringDecoder2.decodeAndDecrypt(new byte[]{}, 88) + loggedParam
                        + StringDecoder.decode(new byte[]{}, 89) + respCode);
                // Integer.valueOf throws for a null or non-numeric code, for example "abc", which
                // sends control to the catch block.
                resultCode = Integer.valueOf(respCode);
            } catch (Exception e) {
                // 104 is the result reported when reading or parsing the code fails.
                resultCode = 104;
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 149),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 250) + e);
            } finally {
                SdkManager.getInstance().notifyListener(resultCode);
            }
        }
    }

}
