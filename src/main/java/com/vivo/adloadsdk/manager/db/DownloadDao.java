/*
 * Persists ad download tasks and app records in a local SQLite database and reads them back.
 * AdEntity rows are flattened by fillValues into ContentValues, with list and nested fields turned
 * into strings by the four converters, and queryTasks rebuilds them column by column with the
 * matching parse methods. AppRecord rows hold only two integer ids. Table and column names are
 * produced at run time by StringDecoder and StringDecoder2 calls, so a write and its read-back
 * agree only if those calls yield the same names.
 */
package com.vivo.adloadsdk.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.adloadsdk.manager.entity.AdEntity;
import com.vivo.adloadsdk.manager.entity.AppRecord;
import com.vivo.adloadsdk.manager.entity.IntListConverter;
import com.vivo.adloadsdk.manager.entity.PageInfoConverter;
import com.vivo.adloadsdk.manager.entity.ResourceInfoConverter;
import com.vivo.adloadsdk.manager.entity.SliceInfoConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Each method runs on the single handle opened in the constructor; no method here closes the
 * handle or the helper.
 */
public class DownloadDao {
    private SQLiteDatabase database;
    /**
     * These four converters turn AdEntity's list and nested fields into strings for storage;
     * fillValues and queryTasks must use the same converter for each field so a saved task reads
     * back unchanged.
     */
    private final IntListConverter tagConverter = new IntListConverter();
    private final SliceInfoConverter pathConverter = new SliceInfoConverter();
    private final PageInfoConverter extraConverter = new PageInfoConverter();
    private final ResourceInfoConverter headerConverter = new ResourceInfoConverter();
    private AdDatabaseHelper helper;

    /**
     * Calling getWritableDatabase here opens the database at construction time, so building a
     * DownloadDao does disk work and any open failure surfaces from this constructor.
     */
    public DownloadDao(Context context) {
        this.helper = new AdDatabaseHelper(context);
        this.database = this.helper.getWritableDatabase();
    }

    /**
     * Writes one column per AdEntity field into values; queryTasks reads a column for each of
     * these same fields, so adding a field means changing both methods.
     */
    private void fillValues(AdEntity info, ContentValues values) {
        byte[] bytes = {};
        values.put(StringDecoder2.decodeAndDecrypt(bytes, 248), info.status);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 154), info.sourceType);
        values.put(StringDecoder.decode(new byte[] {}, 16), info.packageName);
        values.put(StringDecoder.decode(new byte[] {}, 10), info.size);
        values.put(StringDecoder.decode(new byte[] {}, 99), this.tagConverter.toJsonString(info.pageIndexes));
        // A null sliceInfo is stored as SQL NULL rather than being passed to the converter.
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 19), info.sliceInfo == null ? null : this.pathConverter.serialize(info.sliceInfo));
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 113), info.groupId);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 228), info.appName);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 191), info.retryCount);
        // The timestamp comes through getTimestamp as a boxed Long, whereas queryTasks assigns the
        // stored value straight to the timestamp field.
        Long timestamp = info.getTimestamp();
        byte[] bytes2 = {};
        values.put(StringDecoder2.decodeAndDecrypt(bytes2, 202), timestamp);
        values.put(StringDecoder.decode(new byte[] {}, 180), info.url);
        values.put(StringDecoder.decode(new byte[] {}, 154), info.title);
        values.put(StringDecoder.decode(new byte[] {}, 31), info.filePath);
        // Booleans are stored as integers, true as 1 and false as 0; queryTasks treats only 1 as
        // true.
        values.put(StringDecoder.decode(new byte[] {}, 197), Integer.valueOf(info.enabled ? 1 : 0));
        byte[] bytes3 = {};
        values.put(StringDecoder2.decodeAndDecrypt(bytes3, 126), info.md5);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 27), this.extraConverter.serializeList(info.pageInfos));
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 189), this.headerConverter.serializeList(info.resourceInfos));
        // The loaded flag is read through isLoaded() here but restored by writing the loaded field
        // directly in queryTasks.
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 16), Integer.valueOf(info.isLoaded() ? 1 : 0));
    }

    /**
     * Passing a null where clause deletes every row of the table and leaves the table itself in
     * place.
     */
    public void deleteAll() {
        this.database.delete(StringDecoder.decode(new byte[] {}, 135), null, null);
    }

    /**
     * Rows are matched on the task's status value, which is also the key queryTasks uses for its
     * map; for example, a task with status 7 deletes every row whose matched column equals "7".
     */
    public void deleteTask(AdEntity info) {
        SQLiteDatabase db = this.database;
        byte[] bytes = {};
        db.delete(StringDecoder2.decodeAndDecrypt(bytes, 129),
                StringDecoder2.decodeAndDecrypt(new byte[] {}, 0), new String[] {String.valueOf(info.status)});
    }

    /**
     * The record's id from getId() is bound as a string argument to the decoded where clause.
     */
    public void deleteRecord(AppRecord record) {
        SQLiteDatabase db = this.database;
        byte[] bytes = {};
        db.delete(StringDecoder2.decodeAndDecrypt(bytes, 138), StringDecoder.decode(new byte[] {}, 186), new String[] {String.valueOf(record.getId())});
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes on a unique or primary key is removed and the new
     * row inserted in its place, so calling this again for the same task acts as an update; the
     * result is the new row id, or -1 on error.
     */
    public long insertTask(AdEntity info) {
        ContentValues values = new ContentValues();
        fillValues(info, values);
        SQLiteDatabase db = this.database;
        byte[] bytes = {};
        // 5 = SQLiteDatabase.CONFLICT_REPLACE
        return db.insertWithOnConflict(StringDecoder2.decodeAndDecrypt(bytes, 229), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Only currentId and previousId are written, and CONFLICT_REPLACE again turns a clash on a key
     * into an overwrite.
     */
    public long insertRecord(AppRecord record) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 93), record.currentId);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 104), record.previousId);
        SQLiteDatabase db = this.database;
        byte[] bytes = {};
        // 5 = SQLiteDatabase.CONFLICT_REPLACE
        return db.insertWithOnConflict(StringDecoder2.decodeAndDecrypt(bytes, 58), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Loads every task row into a map keyed by status; rows that share a status collapse to the
     * last one the cursor returns.
     */
    public ConcurrentHashMap<Integer, AdEntity> queryTasks() {
        ConcurrentHashMap<Integer, AdEntity> tasks = new ConcurrentHashMap<>();
        SQLiteDatabase db = this.database;
        byte[] bytes = {};
        Cursor cursor = null;
        try {
            cursor = db.query(StringDecoder2.decodeAndDecrypt(bytes, 144), null,
                    null, null, null, null, null);
            // moveToFirst is false for an empty table, so the column lookups are skipped and an
            // empty map is returned.
            if (cursor.moveToFirst()) {
                // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws
                // if a name is missing from the result, and the finally block still closes the
                // cursor.
                int statusIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 164));
                int sourceTypeIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 47));
                int packageNameIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 88));
                int sizeIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 54));
                int pageIndexesIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 3));
                int sliceInfoIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 157));
                int groupIdIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 3));
                int appNameIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 14));
                int retryCountIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 71));
                int timestampIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 221));
                int urlIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 106));
                int titleIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 60));
                int filePathIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 137));
                int enabledIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 233));
                int md5Index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 106));
                int pageInfosIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 107));
                int resourceInfosIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 76));
                int loadedIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 142));
                do {
                    AdEntity info = new AdEntity();
                    info.status = cursor.getInt(statusIndex);
                    info.sourceType = cursor.getInt(sourceTypeIndex);
                    info.packageName = cursor.getString(packageNameIndex);
                    info.size = cursor.getInt(sizeIndex);
                    // Stored strings go back through the same converters that fillValues used,
                    // turning text into lists and objects again.
                    info.pageIndexes = this.tagConverter.parseIntList(cursor.getString(pageIndexesIndex));
                    info.sliceInfo = this.pathConverter.parse(cursor.getString(sliceInfoIndex));
                    info.groupId = cursor.getInt(groupIdIndex);
                    info.appName = cursor.getString(appNameIndex);
                    info.retryCount = cursor.getInt(retryCountIndex);
                    info.timestamp = cursor.getLong(timestampIndex);
                    info.url = cursor.getString(urlIndex);
                    info.title = cursor.getString(titleIndex);
                    info.filePath = cursor.getString(filePathIndex);
                    // Any stored value other than 1, including 0, reads back as false.
                    info.enabled = cursor.getInt(enabledIndex) == 1;
                    info.md5 = cursor.getString(md5Index);
                    info.pageInfos = this.extraConverter.parseList(cursor.getString(pageInfosIndex));
                    info.resourceInfos = this.headerConverter.parseList(cursor.getString(resourceInfosIndex));
                    info.loaded = cursor.getInt(loadedIndex) == 1;
                    // ConcurrentHashMap.put replaces an earlier entry with the same status key, so
                    // the map can hold fewer entries than the table has rows.
                    tasks.put(info.status, info);
                } while (cursor.moveToNext());
            }
        } finally {
            // cursor stays null if query itself throws, so this check keeps the finally block from
            // failing in that case.
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Returns all app records in cursor order, unlike queryTasks, which dedupes through a map; an
     * empty table gives an empty list.
     */
    public List<AppRecord> queryRecords() {
        List<AppRecord> records = new ArrayList<>();
        SQLiteDatabase db = this.database;
        Cursor cursor = null;
        try {
            cursor = db.query(StringDecoder.decode(new byte[] {}, 109), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                // As in queryTasks, both indexes are looked up once, and a missing column throws
                // before any row is read.
                int currentIdIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 90));
                int previousIdIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 193));
                do {
                    AppRecord record = new AppRecord();
                    // Both ids are read as plain ints, matching the two columns insertRecord
                    // writes.
                    record.currentId = cursor.getInt(currentIdIndex);
                    record.previousId = cursor.getInt(previousIdIndex);
                    records.add(record);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is a fresh ArrayList on each call, so callers may change it without touching
        // stored rows.
        return records;
    }
}
