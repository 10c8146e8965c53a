package com.vivo.mobilead.receiver;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AppContextHolder;
import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 128), XorDecoder.decode(new byte[]{}, 230));
        if (handled) {
            LogUtil.error(XorDecoder.decode(new byte[]{}, 71),
                    StringDecryptor.decryptString(new byte[]{}, 205));
            return;
        }
        if (NetUtil.getNetworkType(AppContextHolder.getInstance().getContext()) != 0) {
            LogUtil.debug(XorDecoder.decode(new byte[]{}, 119),
                    StringDecryptor.decryptString(new byte[]{}, 91));
            handled = true;
            ErrorReporter.getInstance().reset();
            ErrorReporter.getInstance().report();
        }
    }
}
