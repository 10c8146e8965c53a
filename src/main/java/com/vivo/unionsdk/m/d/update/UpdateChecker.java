/*
 * Runs the update check and acts on its result. checkUpdate starts UpdateRequest, and a non-null
 * result is logged with its package name. Only when Wi-Fi is connected is the result passed
 * through handleUpdate and dispatch to ApkVerifier.downloadAndInstall. On any other network the
 * result is dropped with no retry.
 */
package com.vivo.unionsdk.m.d.update;

import android.content.Context;

import com.vivo.unionsdk.module.info.update.model.ApkTaskInfo;
import com.vivo.unionsdk.apk.verify.ApkVerifier;
import com.vivo.unionsdk.apk.verify.UpdateRequest;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class UpdateChecker {
    public static void handleUpdate(Context context, ApkTaskInfo taskInfo) {
        dispatch(context, taskInfo);
    }
    
    private static void dispatch(Context context, ApkTaskInfo config) {
        ApkVerifier.downloadAndInstall(context, config);
    }

    public static void checkUpdate(final Context context) {
        UpdateRequest.requestUpdate(context, new UpdateRequest.Callback2() {
            
            @Override
            public void onUpdateResult(ApkTaskInfo config) {
                // A null result is logged and ignored.
                if (config == null) {
                     String tag = StringDecoder.decode(new byte[] { }, 49);
                    String msg = StringDecoder2.decodeAndDecrypt(new byte[] { }, 100);
                    LOG.d(tag, msg);
                    return;
                }
                String msg = StringDecoder.decode(new byte[] { }, 161) + config.packageName;
                 String tag = StringDecoder.decode(new byte[] { }, 165);
                LOG.d(tag, msg);
                // Download happens only on Wi-Fi; otherwise this check ends after logging.
                if (NetworkUnit.isWifiConnected(context)) {
                     String tag2 = StringDecoder2.decodeAndDecrypt(new byte[] { }, 160);
                     String msg2 = StringDecoder.decode(new byte[] { }, 107);
                    LOG.d(tag2, msg2);
                    handleUpdate(context, config);
                }
            }
        });
    }

}
