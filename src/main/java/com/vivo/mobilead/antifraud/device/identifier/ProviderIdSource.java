/*
 * Queries a content provider URI and reads one named column from the first row, returning "" when
 * the cursor is null, the column is absent or the query fails.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * ID 源：ContentProvider 查询
 */
public final class ProviderIdSource extends IdSource {
    private Context context;

    public ProviderIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchId() {
        try {
            final String uri = StringDecryptor.decryptString(new byte[]{}, 117);
            Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, new String[]{XorDecoder.decode(new byte[]{}, 77)}, null);
            String id = "";
            if (cursor != null) {
                cursor.moveToFirst();

                final int columnIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 79));
                // getColumnIndex gives -1 for an absent column, leaving id as "".
                if (columnIndex >= 0) {
                    id = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return id;
        } catch (Throwable e) {
            // Any Throwable, such as a security exception or a read from an empty cursor, also
            // yields "".
            return "";
        }
    }
}
