/*
 * Handles command 50202 by reading a result code from the command parameters and reporting it to
 * SdkController.onSecretaryAction. Nothing runs when isInitSuccess is false.
 */
package com.vivo.sdkplugin.command;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.utils.LOG;

public class ResultCallback2 extends Callback {

    public ResultCallback2() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isInitSuccess) {
        if (isInitSuccess) {
            // 103 if no code was read, 104 if reading or parsing it failed
            int i = 103;
            try {
                String appName = getParam(XorDecoder.decode(new byte[]{}, 180));
                String code = getParam(XorDecoder.decode(new byte[]{}, 105));
                String TAG = StringDecryptor.decryptString(new byte[]{}, 252);
                LOG.d(TAG, StringDecryptor.decryptString(new byte[]{}, 158) + appName + StringDecryptor.decryptString(new byte[]{}, 134) + code);
                // Integer.valueOf throws for a null or non-numeric code such as "abc", and the
                // catch turns that into 104.
                i = Integer.valueOf(code).intValue();
            } catch (Exception e) {
                i = 104;
                LOG.e(XorDecoder.decode(new byte[]{}, 104), XorDecoder.decode(new byte[]{}, 61) + e);
            } finally {
                // Runs in finally, so a code is reported on every path once isInitSuccess is true.
                SdkController.getInstance().onSecretaryAction(i);
            }
        }
    }
}
