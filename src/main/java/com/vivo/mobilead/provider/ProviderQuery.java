/*
 * Wraps ContentResolver access to content URIs chosen by an integer type, either reading one
 * string column or bulk-inserting rows. queryString handles types 0 to 5 and bulkInsert2 handles
 * types 6 and 7. Unknown types, provider errors and empty results come back as null or false
 * rather than as exceptions. Some types append the caller's key to a base URI; the others ignore
 * the key.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ProviderQuery {

    private Context context;

    public ProviderQuery(Context context) {
        this.context = context;
    }

    /**
     * Types 1, 2 and 4 append key to the base URI, and types 0, 3 and 5 use a fixed URI. Type 9,
     * for example, falls through every branch to a null uri and returns null before any query.
     */
    public String queryString(int type, String key) {
        Uri uri;
        if (type == 0) {
            uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 178));
        } else if (type == 1) {
            uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 119) + key);
        } else if (type == 2) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, 48) + key);
        } else if (type == 3) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, 57));
        } else if (type != 4) {
            uri = type != 5 ? null : Uri.parse(StringDecoder.decode(new byte[]{}, 6));
        } else {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, 89) + key);
        }
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        try {
            cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            String value;
            if (cursor != null) {
                // Only the first row is read, and an empty cursor yields null.
                value = cursor.moveToNext() ? cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 40))) : null;
            } else {
                VADLog.debug(StringDecoder2.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 93));
                value = null;
            }
            return value;
        } catch (Exception e) {
            VADLog.error(StringDecoder2.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 143));
            return null;
        } finally {
            // Runs on every path after the query, including exceptions, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Both types append key to their base URI. Any other type returns false without touching the
     * resolver.
     */
    public boolean bulkInsert2(int type, String key, ContentValues[] bulkInserValues) {
        Uri uri;
        int insertedCount;
        if (type != 6) {
            uri = type != 7 ? null : Uri.parse(StringDecoder.decode(new byte[]{}, 33) + key);
        } else {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, 159) + key);
        }
        if (uri == null) {
            return false;
        }
        try {
            // A thrown exception is logged and reported as false, the same result as zero inserted
            // rows.
            insertedCount = this.context.getContentResolver().bulkInsert(uri, bulkInserValues);
        } catch (Exception e) {
            VADLog.error(StringDecoder2.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 164));
            return false;
        }
        String tag = StringDecoder.decode(new byte[]{}, 59);
        try {
            VADLog.debug(tag, StringDecoder2.decode(new byte[]{}, 68) + insertedCount);
            // Any nonzero count is success: 3 inserted rows give true, and 0 gives false.
            return insertedCount != 0;
        } catch (Exception e) {
            VADLog.error(StringDecoder2.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 164));
            return false;
        }
    }
}
