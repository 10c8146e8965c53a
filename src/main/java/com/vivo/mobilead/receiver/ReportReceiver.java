/*
 * Waits for a broadcast, and once NetworkUtils reports a nonzero network type, marks itself done,
 * has ReportManager unregister the network receiver and flushes the cached reports. The reported
 * flag belongs to the instance, so later deliveries to that same instance are logged and ignored.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 用户上报,监听网络可用广播
 */

public class ReportReceiver extends BroadcastReceiver {

    /**
     * 是否已上报
     */
    private boolean reported = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        VADLog.i(StringDecoder.decode(new byte[]{}, 48), StringDecoder2.decodeAndDecrypt(new byte[]{}, 107));
        if (reported) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 58), StringDecoder2.decodeAndDecrypt(new byte[]{}, 57));
            return;
        }
        // The network type is read using the GalbeTecHelper context rather than the context passed
        // in; a type of 0 leaves reported false, so the next broadcast tries again.
        int type = NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext());
        if (type != 0) {
            VADLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 81));
            reported = true;
            ReportManager.getInstance().unregisterNetworkReceiver();
            ReportManager.getInstance().flushCachedReports();
        }
    }
}
