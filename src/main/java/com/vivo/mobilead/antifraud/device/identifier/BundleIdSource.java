/*
 * Reads an identifier by calling a method on a content provider and accepting its answer only when
 * a status int in the returned Bundle equals 0. Any exception or non-zero status leaves the result
 * as "".
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * ID 源：Provider call 调用
 */
public final class BundleIdSource extends IdSource {
    private final Context context;

    public BundleIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchId() {
        String string = "";
        final Uri parse = Uri.parse(XorDecoder.decode(new byte[]{}, 200));
        try {
            Bundle bundle = null;
            // Above API 17 a ContentProviderClient is acquired for the call; on API 24 and later
            // close() replaces the deprecated release().
            if (Build.VERSION.SDK_INT > 17) {
                final ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(parse);
                if (client != null) {
                    bundle = client.call(XorDecoder.decode(new byte[]{}, 232), null, null);
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = context.getContentResolver().call(parse, StringDecryptor.decryptString(new byte[]{}, 217), null, null);
            }
            if ((bundle != null ? bundle.getInt(XorDecoder.decode(new byte[]{}, 149), -1) : -1) == 0) {
                // getString gives null if the key is absent, so a null can be returned here.
                string = bundle.getString(StringDecryptor.decryptString(new byte[]{}, 184));
            }
        } catch (Exception e) {
            // The only assignment is the last step of the try, so this returns "".
            return string;
        }
        return string;
    }


}
