/*
 * Wraps a Context's ContentResolver to insert into and read from content providers whose URIs are
 * picked by an integer code. bulkInsertUri maps codes 6 and 7 to a decoded prefix followed by the
 * caller's value, and queryString maps codes 0 to 5, appending the value only for 1, 2 and 4.
 * Unknown codes return false or null without touching the resolver. Exceptions are logged through
 * Logger and turned into false or null instead of being thrown.
 */
package com.vivo.mobilead.metrics;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContentProviderHelper {
    private Context context;

    public ContentProviderHelper(Context context) {
        this.context = context;
    }

    /**
     * For example, key 7 with value "x" parses the decoded prefix plus "x", while key 5 leaves uri
     * null and returns false.
     */
    public boolean bulkInsertUri(int key, String value, ContentValues[] contentValues) {
        Uri uri = null;
        switch (key) {
            case 6:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 4) + value);
                break;
            case 7:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 244) + value);
                break;
        }
        if (null == uri) {
            return false;
        }
        try {
            int eventNum = context.getContentResolver().bulkInsert(uri,
                    contentValues);
            Logger.info(StringDecryptor.decryptString(new byte[]{}, 131),
                    StringDecryptor.decryptString(new byte[]{}, 148) + eventNum);
            // Zero inserted rows counts as failure, the same as an exception.
            return eventNum != 0;
        } catch (Exception e) {
            Logger.error(XorDecoder.decode(new byte[]{}, 170), XorDecoder.decode(new byte[]{}, 235));
        }
        return false;
    }



    /**
     * Codes 0, 3 and 5 ignore value; any code outside 0 to 5 returns null.
     */
    public String queryString(int type, String value) {
        Cursor cursor = null;
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 139));
                break;
            case 1:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 181) + value);
                break;
            case 2:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 133) + value);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 37));
                break;
            case 4:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 51) + value);
                break;
            case 5:
                uri = Uri.parse(XorDecoder.decode(new byte[]{}, 109));
                break;
        }
        if (null == uri) {
            return null;
        }
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            String returnValue = null;
            if (null != cursor) {
                // The break stops after the first row, so only that row's column is returned; an
                // empty cursor yields null.
                while (cursor.moveToNext()) {
                    returnValue = cursor.getString(cursor
                            .getColumnIndex(XorDecoder.decode(new byte[]{}, 117)));
                    break;
                }
            } else {
                // A null cursor is logged and null is returned.
                Logger.info(XorDecoder.decode(new byte[]{}, 80),
                        StringDecryptor.decryptString(new byte[]{}, 241));
            }
            return returnValue;
        } catch (Exception e) {
            Logger.error(StringDecryptor.decryptString(new byte[]{}, 112),
                    StringDecryptor.decryptString(new byte[]{}, 133));
        } finally {
            // The finally block closes the cursor on every path, including after an exception.
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }
}
