package com.vivo.mobilead.identity.vendor;

import android.content.Context;

import com.vivo.mobilead.antifraud.oaid.reader.CursorOaidReader;

/** The OAID from the phone maker's id provider. */
public class ProviderInfo {
    public static String getOaid(Context context) {
        return new CursorOaidReader(context).getOaid();
    }
}
