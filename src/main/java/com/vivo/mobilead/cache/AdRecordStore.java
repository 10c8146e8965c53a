/*
 * Keeps ad report records in a SQLite table behind a lazily created singleton. Inserts, updates
 * and removes are posted to one background HandlerThread that init creates, so they run one at a
 * time in the order they were posted. loadRecords reads on the caller's thread instead. Every
 * access goes through openDatabase and releaseFrom, which share a reference count: the first
 * opener gets the writable database from the helper, and the last releaser closes it. init must
 * run before any write, or the write is dropped silently because the handler is still null.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdRecordStore {

    /**
     * volatile, so the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile AdRecordStore instance;
    private DatabaseHelper dbHelper;
    /**
     * Shared open handle. It is set on the first acquire and cleared when refCount returns to
     * zero, so it is non-null only while some caller holds the database.
     */
    private SQLiteDatabase database;

    /**
     * 数据库访问引用计数
     * +1 表示线程占用，访问完 -1，计数降至 0 时关闭数据库
     */
    private AtomicInteger refCount = new AtomicInteger();

    private HandlerThread handlerThread;
    /**
     * Stays null until init; the write methods check it and return without posting while it is
     * null.
     */
    private Handler handler;

    public static AdRecordStore getInstance() {
        if (instance == null) {
            synchronized (AdRecordStore.class) {
                // The second check inside the lock stops two racing first callers from building
                // two instances.
                if (instance == null) {
                    instance = new AdRecordStore();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // The application context is used so the helper does not hold on to a shorter-lived
        // context passed in by the caller.
        dbHelper = new DatabaseHelper(context.getApplicationContext());
        // 用于数据库添加更新操作的线程
        handlerThread = new HandlerThread(StringDecoder.decodeAndDecrypt(new byte[]{}, 145));
        handlerThread.start();
        // getLooper only yields a looper after the thread has started, so start() must come before
        // building the Handler.
        handler = new Handler(handlerThread.getLooper());
    }

    public void remove(final AdReport report) {
        if (handler == null) {
            return;
        }
        // The delete runs later on the handler thread. Its where clause ends with
        // report.getExpireTime(), which insert fills with the new row id, and the task only logs
        // whether any row was deleted.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The null check sits inside the task, so a null report still costs a post but
                // never touches the database.
                if (report == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    db = openDatabase(AdRecordStore.this);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 33), 2);
                    String where = StringDecoder2.decodeAndDecrypt(new byte[]{}, 61) +
                            report.getExpireTime();
                    int ret = db.delete(StringDecoder2.decodeAndDecrypt(new byte[]{}, 126),
                            where, null);
                    VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 181),
                            StringDecoder2.decodeAndDecrypt(new byte[]{}, 156) + report.getExpireTime() + StringDecoder2.decodeAndDecrypt(new byte[]{108, 43, 87, 65, 56, 52, 98, 113, 110, 113, 83, 69, 10}, 183) + (ret > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 87), StringDecoder2.decodeAndDecrypt(new byte[]{}, 156) + e);
                } finally {
                    // Releasing in finally keeps the count balanced when the delete throws. After
                    // a failed open, database is still null, so the release returns without
                    // decrementing.
                    releaseFrom(AdRecordStore.this);
                }
            }
        });

    }

    /**
     * 上报记录入库
     */
    public void insert(final AdReport report) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The timestamps logged before and after the insert bracket how long it took.
                VADLog.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 229), StringDecoder.decodeAndDecrypt(new byte[]{}, 172) + System.currentTimeMillis());
                if (report == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    db = openDatabase(AdRecordStore.this);
                    // SQLiteDatabase.insert returns the new row id, or -1 when the row is
                    // rejected.
                    long id = db.insert(StringDecoder.decodeAndDecrypt(new byte[]{}, 66),
                            null, buildValues(AdRecordStore.this, report));
                    // The row id is stored on the report through setExpireTime, and later update
                    // and remove calls use that value to find the row.
                    report.setExpireTime(id);
                    VADLog.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 139), StringDecoder.decodeAndDecrypt(new byte[]{}, 147) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29), StringDecoder2.decodeAndDecrypt(new byte[]{}, 69) + e);
                } finally {
                    releaseFrom(AdRecordStore.this);
                }
            }
        });
    }

    /**
     * 上报记录更新
     */
    public void update(final AdReport report) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (report == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    db = openDatabase(AdRecordStore.this);
                    ContentValues values = new ContentValues();
                    // Only the status column is written; the row is chosen by the getExpireTime
                    // value, and ret > 0 records whether any row matched.
                    values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 84), report.getStatus());
                    String where = StringDecoder.decodeAndDecrypt(new byte[]{}, 183) + report.getExpireTime();
                    int ret = db.update(StringDecoder.decodeAndDecrypt(new byte[]{}, 145), values, where, null);
                    VADLog.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 255), StringDecoder2.decodeAndDecrypt(new byte[]{}, 179) + report.getExpireTime() + StringDecoder.decodeAndDecrypt(new byte[]{}, 142) + (ret > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 27), StringDecoder.decodeAndDecrypt(new byte[]{}, 226) + e);
                } finally {
                    releaseFrom(AdRecordStore.this);
                }
            }
        });
    }

    /**
     * 入库的广告记录使用 List 装载
     */
    public List<AdReport> loadRecords() {
        // Runs synchronously on the caller's thread and shares the ref-counted handle with the
        // background writes. If the cursor is null or the query throws, the list stays empty.
        List<AdReport> result = new ArrayList<AdReport>();
        Cursor cursor = null;
        try {
            cursor = queryRecords(openDatabase(AdRecordStore.this));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String posId, slotId, requestId, sourceTag, appId;
                    long expireTime;
                    int retry, type, network;
                    long created;
                    // A negative stored value is replaced by 5 before retry is set to one more.
                    // For example, a stored 2 gives retry 3, and a stored -1 gives 5 and then
                    // retry 6.
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[] {}, 59)));
                    if (retryCount < 0) {
                        retryCount = 5;
                    }
                    retry = retryCount + 1;
                    created = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 89)));
                    posId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 13)));
                    slotId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 228)));
                    expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 91)));
                    type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142)));
                    appId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 37)));
                    requestId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 101)));
                    sourceTag = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 101)));
                    network = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decodeAndDecrypt(new byte[]{}, 76)));
                    // Reassigns retryCount from the column named here. The earlier value has by
                    // now been used only to compute retry.
                    retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decodeAndDecrypt(new byte[]{}, 4)));
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing. The outer catch logs it and returns the rows already read.
                    AdReport r = new AdReport(posId, slotId, expireTime, type, retry, created);
                    r.setAppId(appId);
                    r.setReqId(requestId);
                    r.setSourceTag(sourceTag);
                    r.setNetwork(network);
                    r.setRetryCount(retryCount);
                    result.add(r);
                }
            } else {
                VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 24), StringDecoder2.decodeAndDecrypt(new byte[]{}, 121));
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 28), StringDecoder.decodeAndDecrypt(new byte[]{}, 84), e);
        } finally {
            // The cursor is closed before the release, because the release may close the database
            // once the count reaches zero.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 110), StringDecoder.decodeAndDecrypt(new byte[]{}, 200), e);
                }
            }
            releaseFrom(AdRecordStore.this);
        }
        VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 25), StringDecoder2.decodeAndDecrypt(new byte[]{}, 201) + result.size());
        return result;
    }

    /**
     * The null projection returns every column. The selection is built from three concatenated
     * parts with no bound arguments and no ordering, so rows come back in whatever order SQLite
     * gives.
     */
    private Cursor queryRecords(SQLiteDatabase database) {
        String where = StringDecoder2.decodeAndDecrypt(new byte[]{}, 121) +
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 56) +
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 15);
        return database.query(StringDecoder.decodeAndDecrypt(new byte[]{}, 91),
                null, where, null, null, null, null);
    }

    private ContentValues toValues(AdReport report) {
        ContentValues values = new ContentValues();
        String posId = report.getPosId();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 141), posId);
        Integer type = report.getType();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 150), type);
        Long createTime = report.getCreateTime();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 171), createTime);
        Integer status = report.getStatus();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19), status);
        String sourceTag = report.getSourceTag();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 181), sourceTag);
        String appId = report.getAppId();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 83), appId);
        String slotId = report.getSlotId();
        values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 166), slotId);
        Integer networkWhenReport = report.getNetwork();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 62), networkWhenReport);
        Integer retryCount = report.getRetryCount();
        values.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 38), retryCount);
        // The request id is added only when it is non-empty, so a null or "" request id leaves
        // that column out of the values.
        if (!TextUtils.isEmpty(report.getReqId())) {
            String reqId = report.getReqId();
            values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 156), reqId);
        }
        return values;
    }

    /**
     * Static entry used by the anonymous insert task to reach the private toValues.
     */
    public static ContentValues buildValues(AdRecordStore store, AdReport report) {
        return store.toValues(report);
    }

    /**
     * 打开数据库，refCount+1 表示线程占用
     * 首次使用初始化 database
     */
    public static SQLiteDatabase openDatabase(AdRecordStore store) {
        return store.acquireDatabase();
    }

    /**
     * 关闭数据库，refCount-1 表示线程使用完
     * 计数减为 0 时，close database
     */
    public static void releaseFrom(AdRecordStore store) {
        store.decrementAndClose();
    }

    /**
     * Synchronized together with decrementAndClose, so counting, opening and closing cannot
     * interleave. When init has not run it returns null and leaves the count untouched.
     */
    private synchronized SQLiteDatabase acquireDatabase() {
        if (dbHelper == null) {
            VADLog.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), StringDecoder2.decodeAndDecrypt(new byte[]{}, 87));
            return null;
        }
        // Only the step from 0 to 1 opens the database. For example, a second concurrent caller
        // moves the count from 1 to 2 and reuses the same handle.
        if (refCount.incrementAndGet() == 1) {
            try {
                database = dbHelper.getWritableDatabase();
            } catch (RuntimeException e) {
                // Undoes the increment so a failed open leaves the count where it was, and the
                // exception still reaches the caller.
                refCount.decrementAndGet();
                throw e;
            }
        }
        return database;
    }

    private synchronized void decrementAndClose() {
        if (dbHelper == null) {
            VADLog.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 102), StringDecoder.decodeAndDecrypt(new byte[]{}, 115));
            return;
        }
        // A release with no live handle returns without decrementing, which matches an acquire
        // that failed before the handle was set.
        if (database == null) {
            VADLog.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153), StringDecoder2.decodeAndDecrypt(new byte[]{}, 231));
            return;
        }
        try {
            // For example, with an insert and loadRecords overlapping at count 2, the first
            // release drops it to 1 and keeps the database open. The second release drops it to 0,
            // closes it and clears the field so the next acquire reopens. Any exception thrown by
            // close is swallowed.
            if (refCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }
}
