/*
 * Reads an identifier string from a content provider. It queries a decoded URI through the
 * context's ContentResolver and takes one named column of the first row. It returns an empty
 * string when there is no resolver or the query yields no cursor.
 */
package com.vivo.mobilead.antifraud.oaid.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class ContentProviderStrategy extends IdentifierStrategy {
    private Context context;

    public ContentProviderStrategy(Context context) {
        this.context = context;
    }

    @Override
    public final String readIdentifier() {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 246));
        ContentResolver contentResolver = this.context.getContentResolver();
        String identifier = "";
        if (contentResolver == null) {
            return identifier;
        }
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // A new cursor sits before the first row, so moveToNext is needed before getString can
            // read the first row's value.
            cursor.moveToNext();
            identifier = cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255)));
            cursor.close();
        }
        return identifier;
    }
}
