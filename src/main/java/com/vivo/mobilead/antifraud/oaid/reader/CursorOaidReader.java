/*
 * Reads an identifier string from one named column of the first row of a content provider query.
 * getOaid returns an empty string when the cursor is null, when the column is absent, or when any
 * Throwable occurs.
 */
package com.vivo.mobilead.antifraud.oaid.reader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class CursorOaidReader extends OaidReader {

    private Context context;

    public CursorOaidReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        try {
            Uri uri = Uri.parse(
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 212));
            Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{
                    StringDecoder.decrypt(new byte[]{}, 9),
            }, null);
            String oaid = "";
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 126));
                // getColumnIndex gives -1 when the column is not in the result, which leaves oaid
                // as the empty string it started as.
                if (columnIndex >= 0) {
                    oaid = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return oaid;
        } catch (Throwable ignored) {
            return "";
        }
    }

}
