/*
 * Reads an identifier string from a content provider by making a provider call and reading fields
 * of the returned Bundle. getOaid picks the call path by API level and accepts the result only
 * when the Bundle's status int is 0. In any other case, including a null Bundle or any exception,
 * it returns an empty string.
 */
package com.vivo.mobilead.antifraud.oaid.reader;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class BundleOaidReader extends OaidReader {
    private final Context context;

    public BundleOaidReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String oaid = "";
        Uri uri = Uri.parse(StringDecoder.decrypt(new byte[]{}, 150));
        try {
            Bundle bundle = null;
            // Above API 17 a ContentProviderClient is acquired and freed after the call; close()
            // exists only from API 24, so release() is used below that.
            if (Build.VERSION.SDK_INT > 17) {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(StringDecoder2.decodeAndDecrypt(new byte[]{}, 28), null, null);
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = context.getContentResolver().call(uri, StringDecoder.decrypt(new byte[]{}, 234), null, null);
            }
            int status = bundle != null ? bundle.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 83), -1) : -1;
            if (status == 0) {
                return bundle.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195));
            }
        } catch (Exception e) {

        }
        return oaid;
    }
}
