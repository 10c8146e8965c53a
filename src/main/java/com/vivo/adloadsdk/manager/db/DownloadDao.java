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

public class DownloadDao {
    private SQLiteDatabase database;
    private final IntListConverter tagConverter = new IntListConverter();
    private final SliceInfoConverter pathConverter = new SliceInfoConverter();
    private final PageInfoConverter extraConverter = new PageInfoConverter();
    private final ResourceInfoConverter headerConverter = new ResourceInfoConverter();
    private AdDatabaseHelper helper;

    public DownloadDao(Context context) {
        this.helper = new AdDatabaseHelper(context);
        this.database = this.helper.getWritableDatabase();
    }

    private void fillValues(AdEntity info, ContentValues values) {
        byte[] bytes = {};
        values.put(StringDecoder2.decodeAndDecrypt(bytes, 248), info.status);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 154), info.sourceType);
        values.put(StringDecoder.decode(new byte[] {}, 16), info.packageName);
        values.put(StringDecoder.decode(new byte[] {}, 10), info.size);
        values.put(StringDecoder.decode(new byte[] {}, 99), this.tagConverter.toJsonString(info.pageIndexes));
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 19), info.sliceInfo == null ? null : this.pathConverter.serialize(info.sliceInfo));
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 113), info.groupId);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 228), info.appName);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 191), info.retryCount);
        Long timestamp = info.getTimestamp();
        byte[] bytes2 = {};
        values.put(StringDecoder2.decodeAndDecrypt(bytes2, 202), timestamp);
        values.put(StringDecoder.decode(new byte[] {}, 180), info.url);
        values.put(StringDecoder.decode(new byte[] {}, 154), info.title);
        values.put(StringDecoder.decode(new byte[] {}, 31), info.filePath);
        values.put(StringDecoder.decode(new byte[] {}, 197), Integer.valueOf(info.enabled ? 1 : 0));
        byte[] bytes3 = {};
        values.put(StringDecoder2.decodeAndDecrypt(bytes3, 126), info.md5);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 27), this.extraConverter.serializeList(info.pageInfos));
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 189), this.headerConverter.serializeList(info.resourceInfos));
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 16), Integer.valueOf(info.isLoaded() ? 1 : 0));
    }

    public void deleteAll() {
        this.database.delete(StringDecoder.decode(new byte[] {}, 135), null, null);
    }

    public void deleteTask(AdEntity info) {
        SQLiteDatabase sQLiteDatabase = this.database;
        byte[] bytes = {};
        sQLiteDatabase.delete(StringDecoder2.decodeAndDecrypt(bytes, 129),
                StringDecoder2.decodeAndDecrypt(new byte[] {}, 0), new String[] {String.valueOf(info.status)});
    }

    public void deleteRecord(AppRecord record) {
        SQLiteDatabase sQLiteDatabase = this.database;
        byte[] bytes = {};
        sQLiteDatabase.delete(StringDecoder2.decodeAndDecrypt(bytes, 138), StringDecoder.decode(new byte[] {}, 186), new String[] {String.valueOf(record.getId())});
    }

    public long insertTask(AdEntity info) {
        ContentValues values = new ContentValues();
        fillValues(info, values);
        SQLiteDatabase sQLiteDatabase = this.database;
        byte[] bytes = {};
        // 5 = SQLiteDatabase.CONFLICT_REPLACE
        return sQLiteDatabase.insertWithOnConflict(StringDecoder2.decodeAndDecrypt(bytes, 229), null, values, 5);
    }

    public long insertRecord(AppRecord record) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 93), record.currentId);
        values.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 104), record.previousId);
        SQLiteDatabase sQLiteDatabase = this.database;
        byte[] bytes = {};
        // 5 = SQLiteDatabase.CONFLICT_REPLACE
        return sQLiteDatabase.insertWithOnConflict(StringDecoder2.decodeAndDecrypt(bytes, 58), null, values, 5);
    }

    public ConcurrentHashMap<Integer, AdEntity> queryTasks() {
        ConcurrentHashMap<Integer, AdEntity> tasks = new ConcurrentHashMap<>();
        SQLiteDatabase sQLiteDatabase = this.database;
        byte[] bytes = {};
        Cursor cursor = null;
        try {
            cursor = sQLiteDatabase.query(StringDecoder2.decodeAndDecrypt(bytes, 144), null,
                    null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 164));
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 47));
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 88));
                int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 54));
                int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 3));
                int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 157));
                int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 3));
                int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 14));
                int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 71));
                int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 221));
                int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 106));
                int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 60));
                int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 137));
                int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 233));
                int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 106));
                int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 107));
                int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 76));
                int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, 142));
                do {
                    AdEntity info = new AdEntity();
                    info.status = cursor.getInt(columnIndexOrThrow);
                    info.sourceType = cursor.getInt(columnIndexOrThrow2);
                    info.packageName = cursor.getString(columnIndexOrThrow3);
                    info.size = cursor.getInt(columnIndexOrThrow4);
                    info.pageIndexes = this.tagConverter.parseIntList(cursor.getString(columnIndexOrThrow5));
                    info.sliceInfo = this.pathConverter.parse(cursor.getString(columnIndexOrThrow6));
                    info.groupId = cursor.getInt(columnIndexOrThrow7);
                    info.appName = cursor.getString(columnIndexOrThrow8);
                    info.retryCount = cursor.getInt(columnIndexOrThrow9);
                    info.timestamp = cursor.getLong(columnIndexOrThrow10);
                    info.url = cursor.getString(columnIndexOrThrow11);
                    info.title = cursor.getString(columnIndexOrThrow12);
                    info.filePath = cursor.getString(columnIndexOrThrow13);
                    info.enabled = cursor.getInt(columnIndexOrThrow14) == 1;
                    info.md5 = cursor.getString(columnIndexOrThrow15);
                    info.pageInfos = this.extraConverter.parseList(cursor.getString(columnIndexOrThrow16));
                    info.resourceInfos = this.headerConverter.parseList(cursor.getString(columnIndexOrThrow17));
                    info.loaded = cursor.getInt(columnIndexOrThrow18) == 1;
                    tasks.put(info.status, info);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    public List<AppRecord> queryRecords() {
        List<AppRecord> records = new ArrayList<>();
        SQLiteDatabase sQLiteDatabase = this.database;
        Cursor cursor = null;
        try {
            cursor = sQLiteDatabase.query(StringDecoder.decode(new byte[] {}, 109), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 90));
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 193));
                do {
                    AppRecord record = new AppRecord();
                    record.currentId = cursor.getInt(columnIndexOrThrow);
                    record.previousId = cursor.getInt(columnIndexOrThrow2);
                    records.add(record);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }
}
