package com.vivo.mobilead.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.oaid.reader.ServiceOaidReader;

/** Reads the OAID from the phone's bound id service on a worker thread and tells the callback. */
public class OaidLoader {
    public static void load(final Context context, final IdentifierCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String oaid = new ServiceOaidReader(context.getApplicationContext()).getOaid();
                    if (TextUtils.isEmpty(oaid)) {
                        callback.onFailure(new IllegalStateException("no OAID from the id service"));
                    } else {
                        callback.onSuccess(oaid);
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        }, "oaid-loader").start();
    }
}
