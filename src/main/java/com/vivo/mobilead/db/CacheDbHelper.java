/*
 * Stores cache entries as rows of a local SQLite table, one row per key, through Android's
 * SQLiteOpenHelper. Reads go through findEntry, which maps the first matching row to a CacheEntry
 * via readEntry. Both write methods call findEntry first and then choose between update and
 * insert, turning entries back into columns with toContentValues. The helper opens the database
 * connection on first use and keeps it open across calls until closeDatabase runs.
 */
package com.vivo.mobilead.db;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.cache.CacheEntry;
import com.vivo.mobilead.cache.CacheValidator;

import java.util.Objects;

public class CacheDbHelper extends SQLiteOpenHelper implements CacheStore {

    private static final String[] COLUMNS = {};

    public CacheDbHelper(Context context) {
        // The database name is decoded here and the schema version is fixed at 1. The context is
        // checked only after the superclass has already received it.
        super(context, StringDecryptor.decryptString(new byte[]{}, 159), null, 1);
        CacheValidator.checkNotNull((Object) context);
    }

    /**
     * Maps the four CacheEntry fields to columns. readEntry must read the same columns back for a
     * stored entry to come back with equal values.
     */
    private ContentValues toContentValues(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put(XorDecoder.decode(new byte[]{}, 61), entry.key);
        values.put(XorDecoder.decode(new byte[]{}, 77), entry.version);
        values.put(XorDecoder.decode(new byte[]{}, 160), entry.data);
        values.put(StringDecryptor.decryptString(new byte[]{}, 87), entry.timestamp);
        return values;
    }

    private CacheEntry readEntry(Cursor cursor) {
        // Arguments follow the CacheEntry constructor order used in upsertTimestamp: key, version,
        // data, timestamp. getColumnIndexOrThrow throws when a column is absent, and findEntry
        // turns that into a null result.
        return new CacheEntry(
                cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 127))),
                cursor.getLong(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 154))),
                cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 110))),
                cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 72)))
        );
    }

    @Override
    public CacheEntry findEntry(String key) {
        // A null key throws NullPointerException here, before any database access and before it
        // could reach the query's selection arguments.
        Objects.requireNonNull(key);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        CacheEntry entry = null;
        try {
            db = getReadableDatabase();
            // The key is bound as a selection argument rather than joined into the SQL text.
            cursor = db.query(
                    XorDecoder.decode(new byte[]{}, 162),
                    COLUMNS,
                    XorDecoder.decode(new byte[]{}, 100),
                    new String[]{key},
                    null,
                    null,
                    null
            );
            // Only the first row is read. Further rows with the same key are ignored, and when no
            // row matches, entry stays null.
            if (cursor != null && cursor.moveToFirst()) {
                entry = readEntry(cursor);
            }
        } catch (Exception e) {
            new StringBuilder()
                .append(StringDecryptor.decryptString(new byte[]{}, 59))
                .append(e.getMessage())
                .toString();
        } finally {
            // Only the cursor is closed here; the database stays open for later calls.
            if (cursor != null) cursor.close();
        }
        return entry;
    }

    // Returns the entry that existed before the call, or null if a new row was inserted.
    @Override
    public CacheEntry upsertTimestamp(String key, long timestamp) {
        CacheEntry entry = findEntry(key);
        boolean exists = entry != null;
        try {
            if (!exists) {
                // A new row starts with version 0 and empty data, so until put replaces it, only
                // its timestamp carries information.
                ContentValues values = toContentValues(new CacheEntry(key, 0L, "", timestamp));
                getWritableDatabase().insert(XorDecoder.decode(new byte[]{}, 67), null, values);
            } else {
                // The found object is changed in place, so the returned entry already holds the
                // new timestamp rather than the one read from the table.
                entry.timestamp = timestamp;
                ContentValues values = toContentValues(entry);
                getWritableDatabase().update(
                        XorDecoder.decode(new byte[]{}, 223),
                        values,
                        StringDecryptor.decryptString(new byte[]{}, 112),
                        new String[]{key}
                );
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return entry;
    }

    // Keeps the stored timestamp of an existing row when replacing its contents.
    @Override
    public void put(String key, CacheEntry entry) {
        CacheValidator.checkEntry(key, entry);
        CacheEntry existing = findEntry(key);
        if (existing != null) {
            // Overwrites the caller's entry object, so after the call it holds the stored
            // timestamp instead of its own. Unlike in upsertTimestamp, database failures in this
            // method are not caught and reach the caller.
            entry.timestamp = existing.timestamp;
            ContentValues values = toContentValues(entry);
            getWritableDatabase().update(
                    StringDecryptor.decryptString(new byte[]{}, 101),
                    values,
                    StringDecryptor.decryptString(new byte[]{}, 240),
                    new String[]{key}
            );
        } else {
            ContentValues values = toContentValues(entry);
            getWritableDatabase().insert(XorDecoder.decode(new byte[]{}, 219), null, values);
        }
    }

    @Override
    public void closeDatabase() {
        close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Objects.requireNonNull(db);
        // SQLiteOpenHelper calls this only when the database file does not exist yet.
        db.execSQL(StringDecryptor.decryptString(new byte[]{}, 184));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
