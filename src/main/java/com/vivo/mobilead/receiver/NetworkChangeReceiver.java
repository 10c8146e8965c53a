/*
 * Broadcast receiver that flushes cached reports through ReportManager the first time it sees a
 * non-zero network type. After that flush it only logs on later broadcasts.
 */
package com.vivo.mobilead.receiver;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Per receiver instance and never reset, so each instance flushes at most once.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        VADLog.debug(StringDecryptor.decryptString(new byte[]{}, 128), XorDecoder.decode(new byte[]{}, 230));
        if (handled) {
            VADLog.error(XorDecoder.decode(new byte[]{}, 71),
                    StringDecryptor.decryptString(new byte[]{}, 205));
            return;
        }
        // A type of 0 leaves handled false, so a later broadcast can still trigger the flush.
        if (NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext()) != 0) {
            VADLog.debug(XorDecoder.decode(new byte[]{}, 119),
                    StringDecryptor.decryptString(new byte[]{}, 91));
            handled = true;
            ReportManager.getInstance().flushCachedReports();
        }
    }
}
