/*
 * Keeps ad request records in a local SQLite table through a shared singleton. Reads happen on the
 * caller's thread. Inserts, updates and deletes are posted to one background HandlerThread, so
 * they run one at a time in the order they were posted. Both paths share one database connection
 * through a reference count in acquireDatabase and releaseDatabase: the first acquirer opens the
 * database and the last releaser closes it. init must run before any write is posted, or the write
 * is dropped.
 */
package com.vivo.mobilead.database;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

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

public class ReportDatabase {

    /**
     * Set only by init; while it is null, acquireDatabase returns null and releaseDatabase only
     * logs.
     */
    private AdDatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Number of current holders of the shared connection. It is changed only inside the
     * synchronized acquire and release methods, so a count of 0 means the database is closed and
     * its field is null.
     */
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance
     * to another thread.
     */
    private static volatile ReportDatabase instance = null;
    private HandlerThread handlerThread;
    /**
     * Null until init runs, and insert, update and delete return at once while it is null. Once
     * set, it runs their work on handlerThread's looper.
     */
    private Handler handler;

    public ReportDatabase() {

    }

    /**
     * The lock is taken only while instance is still null, so calls after the first one skip
     * synchronization.
     */
    public static ReportDatabase getInstance() {
        if (instance == null) {
            synchronized (ReportDatabase.class) {
                if (instance == null) {
                    instance = new ReportDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public synchronized void init(Context context) {
        // Each call builds a new helper, starts a new HandlerThread and replaces handler, so work
        // posted afterwards runs on the newest thread.
        helper = new AdDatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecryptor.decode(new byte[]{}, 228));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * 查询全部
     *
     * @return 查询到到消息队列
     */
    public List<AdRequestInfo> queryAll() {
        // Runs on the caller's thread. It returns an empty list when the cursor is null, and only
        // the rows read so far if any step throws.
        List<AdRequestInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // If helper is null, acquireDatabase returns null and query then throws. The catch
            // below logs that failure, and the result is an empty list.
            cursor = query(acquireDatabase());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // 容错
                    int pageNo = cursor.getInt(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 244)));
                    // A negative stored value is replaced by 5 before the increment below. So -1
                    // becomes 6, and a stored 2 becomes 3.
                    if (pageNo < 0) {
                        pageNo = 5;
                    }
                    ++pageNo;
                    long time = cursor.getLong(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 150)));
                    String content = cursor.getString(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 113)));
                    String report_url = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 48)));
                    long delay = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 146)));
                    int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 192)));
                    String adUnitId = cursor.getString(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 251)));
                    String appName = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 85)));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 2)));
                    int action = cursor.getInt(cursor.getColumnIndexOrThrow(XorDecoder.decode(new byte[]{}, 1)));
                    int flag = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 0)));
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
                    // That ends the loop early, and the rows already added stay in the list.
                    AdRequestInfo info = new AdRequestInfo(content, report_url, delay, errorCode, pageNo, time);
                    info.setAdUnitId(adUnitId);
                    info.setAppName(appName);
                    info.setTitle(title);
                    info.setPageNo(action);
                    info.setRetryCount(flag);
                    list.add(info);
                }
            } else {
                // A null cursor is only logged, and the method still returns the empty list.
                VADLog.error(StringDecryptor.decode(new byte[]{}, 75), XorDecoder.decode(new byte[]{}, 230));
            }
        } catch (Exception e) {
            VADLog.error(XorDecoder.decode(new byte[]{}, 169), StringDecryptor.decode(new byte[]{}, 220), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    VADLog.error(StringDecryptor.decode(new byte[]{}, 74), StringDecryptor.decode(new byte[]{}, 211), e);
                }
            }
            // Runs even after a failure, so each acquireDatabase call here is balanced by one
            // release. When helper is null, the release only logs.
            releaseDatabase();
        }

        VADLog.debug(XorDecoder.decode(new byte[]{}, 128), StringDecryptor.decode(new byte[]{}, 242) + list.size());
        return list;
    }

    /**
     * Reads every column (null projection) from one table. The filter is joined from three fixed
     * parts and takes no bound arguments. With no sort order, rows come back in whatever order
     * SQLite returns them.
     */
    private Cursor query(SQLiteDatabase db) {
        String selection = new StringBuffer()
                .append(XorDecoder.decode(new byte[]{}, 10))
                .append(XorDecoder.decode(new byte[]{}, 88))
                .append(StringDecryptor.decode(new byte[]{}, 201))
                .toString();

        return db.query(StringDecryptor.decode(new byte[]{}, 65), null, selection, null, null,
                null, null);
    }

    /**
     * Queues the write and returns without waiting. A null handler drops the request without any
     * log.
     */
    public void insert(AdRequestInfo adRequestInfo) {
        if (handler == null) {
            return;
        }
        // All three write methods post to the same single looper, so a later update or delete for
        // a record runs after its insert.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String mark = XorDecoder.decode(new byte[]{}, 28) + System.currentTimeMillis();
                VADLog.info(StringDecryptor.decode(new byte[]{}, 31), mark);

                // Checked on the background thread, so a null argument still posts a task, which
                // only logs its start mark.
                if (adRequestInfo == null) {
                    return;
                }

                try {
                    VADLog.info(XorDecoder.decode(new byte[]{}, 20), StringDecryptor.decode(new byte[]{}, 196) + adRequestInfo.getPayload() + XorDecoder.decode(new byte[]{}, 112) + adRequestInfo.getSource() + XorDecoder.decode(new byte[]{}, 123) + adRequestInfo.getTitle());
                    SQLiteDatabase database = openDatabase(ReportDatabase.this);
                    // SQLiteDatabase.insert returns the new row ID, or -1 on error, instead of
                    // throwing.
                    long nRet = database.insert(XorDecoder.decode(new byte[]{}, 93), null, contentValuesOf(ReportDatabase.this, adRequestInfo));
                    // Stores the returned value on the record. update and delete later append
                    // getDelay to their where clauses.
                    adRequestInfo.setDelay(nRet);
                    VADLog.info(StringDecryptor.decode(new byte[]{}, 104), StringDecryptor.decode(new byte[]{}, 238) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.error(StringDecryptor.decode(new byte[]{}, 152), StringDecryptor.decode(new byte[]{}, 130) + e);
                } finally {
                    // Balances the openDatabase call even when the insert threw.
                    closeDatabase(ReportDatabase.this);
                }
            }
        });
    }

    /**
     * Changes only the error code column, in the row picked by a where clause that ends with the
     * record's getDelay value.
     */
    public void update(AdRequestInfo adRequestInfo) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adRequestInfo == null) {
                    return;
                }
                try {
                    VADLog.debug(StringDecryptor.decode(new byte[]{}, 27), XorDecoder.decode(new byte[]{}, 70) + adRequestInfo.getPayload() + XorDecoder.decode(new byte[]{}, 145) + adRequestInfo.getSource() + StringDecryptor.decode(new byte[]{}, 33) + adRequestInfo.getDelay() + StringDecryptor.decode(new byte[]{}, 247) + adRequestInfo.getErrorCode());
                    SQLiteDatabase database = openDatabase(ReportDatabase.this);
                    ContentValues values = new ContentValues();
                    values.put(XorDecoder.decode(new byte[]{}, 57), adRequestInfo.getErrorCode());
                    // The value is joined into the SQL text, not bound as an argument, so the
                    // clause depends on getDelay's string form. For example, a value of 42 ends
                    // the clause with "42".
                    String where = XorDecoder.decode(new byte[]{}, 95) + adRequestInfo.getDelay();
                    // The return value is the number of rows changed, and it is logged as true
                    // when greater than 0.
                    int s = database.update(StringDecryptor.decode(new byte[]{}, 209), values, where, null);
                    VADLog.debug(StringDecryptor.decode(new byte[]{}, 62), StringDecryptor.decode(new byte[]{}, 96) + adRequestInfo.getDelay() + XorDecoder.decode(new byte[]{}, 141) + (s > 0 ? true : false));
                } catch (Exception e) {
                    VADLog.error(XorDecoder.decode(new byte[]{}, 86), StringDecryptor.decode(new byte[]{}, 138) + e);
                } finally {
                    closeDatabase(ReportDatabase.this);
                }


            }
        });
    }

    /**
     * Removes the row picked by the same getDelay-based where clause that update uses, running on
     * the same background looper.
     */
    public void delete(AdRequestInfo adRequestInfo) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adRequestInfo == null) {
                    return;
                }
                try {
                    VADLog.debug(XorDecoder.decode(new byte[]{}, 90), XorDecoder.decode(new byte[]{}, 124) + adRequestInfo.getPayload() + StringDecryptor.decode(new byte[]{}, 186) + adRequestInfo.getSource() + XorDecoder.decode(new byte[]{}, 79) + adRequestInfo.getDelay() + XorDecoder.decode(new byte[]{}, 70) + adRequestInfo.getErrorCode());
                    SQLiteDatabase database = openDatabase(ReportDatabase.this);
                    ContentValues values = new ContentValues();
                    values.put(StringDecryptor.decode(new byte[]{}, 198), 2);
                    String where = XorDecoder.decode(new byte[]{}, 104) + adRequestInfo.getDelay();
                    // Only the table name and where clause reach the delete call. The count of
                    // removed rows is logged as a boolean.
                    int s = database.delete(XorDecoder.decode(new byte[]{}, 118), where, null);
                    VADLog.debug(StringDecryptor.decode(new byte[]{}, 246), StringDecryptor.decode(new byte[]{}, 127) + adRequestInfo.getDelay() + StringDecryptor.decode(new byte[]{}, 96) + (s > 0 ? true : false));
                } catch (Exception e) {
                    VADLog.error(StringDecryptor.decode(new byte[]{}, 112), XorDecoder.decode(new byte[]{}, 115) + e);
                } finally {
                    closeDatabase(ReportDatabase.this);
                }


            }
        });
    }

    /**
     * Reference-counted open. Only the caller that moves the count from 0 to 1 calls
     * getWritableDatabase, and later callers get the same instance.
     */
    private synchronized SQLiteDatabase acquireDatabase() {
        if (helper == null) {
            VADLog.info(StringDecryptor.decode(new byte[]{}, 30), StringDecryptor.decode(new byte[]{}, 94));
            return null;
        } else {
            if (openCount.incrementAndGet() == 1) {
                try {
                    database = helper.getWritableDatabase();
                } catch (RuntimeException e) {
                    // Undoes the increment when opening fails, so the next caller tries to open
                    // again instead of receiving a null database with a count of 1.
                    openCount.decrementAndGet();
                    throw e;
                }
            }

            return database;
        }
    }

    /**
     * Closes the connection only when the last holder releases it. When database is already null,
     * the count is left unchanged.
     */
    private synchronized void releaseDatabase() {
        if (helper == null) {
            VADLog.info(StringDecryptor.decode(new byte[]{}, 232), XorDecoder.decode(new byte[]{}, 189));
        } else if (database == null) {
            VADLog.info(XorDecoder.decode(new byte[]{}, 108), StringDecryptor.decode(new byte[]{}, 216));
        } else {
            try {
                // When the count reaches 0, the database is closed and the field cleared, so the
                // next acquire reopens it. Any exception from close is swallowed.
                if (openCount.decrementAndGet() == 0) {
                    database.close();
                    database = null;
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Static pass-through that lets the anonymous runnables reach the private acquire method
     * through ReportDatabase.this.
     */
    public static SQLiteDatabase openDatabase(ReportDatabase reportDatabase) {
        return reportDatabase.acquireDatabase();
    }

    public static void closeDatabase(ReportDatabase reportDatabase) {
        reportDatabase.releaseDatabase();
    }

    /**
     * Static pass-through to the private toContentValues, used by insert's background task.
     */
    public static ContentValues contentValuesOf(ReportDatabase reportDatabase, AdRequestInfo adRequestInfo) {
        return reportDatabase.toContentValues(adRequestInfo);
    }

    /**
     * Maps nine record getters to columns every time. A null boxed value is put as SQL NULL.
     */
    private ContentValues toContentValues(AdRequestInfo adRequestInfo) {
        ContentValues cv = new ContentValues();
        {
            String field = adRequestInfo.getPayload();
            cv.put(StringDecryptor.decode(new byte[]{}, 38), field);
        }
        {
            Integer field = adRequestInfo.getVersion();
            cv.put(XorDecoder.decode(new byte[]{}, 232), field);
        }
        {
            Long field = adRequestInfo.getTimestamp();
            cv.put(StringDecryptor.decode(new byte[]{}, 79), field);
        }
        {
            Integer field = adRequestInfo.getErrorCode();
            cv.put(StringDecryptor.decode(new byte[]{}, 152), field);
        }
        {
            String field = adRequestInfo.getSource();
            cv.put(XorDecoder.decode(new byte[]{}, 89), field);
        }
        {
            String field = adRequestInfo.getAdUnitId();
            cv.put(XorDecoder.decode(new byte[]{}, 130), field);
        }
        {
            String field = adRequestInfo.getAppName();
            cv.put(XorDecoder.decode(new byte[]{}, 223), field);
        }
        {
            Integer field = adRequestInfo.getPageNo();
            cv.put(StringDecryptor.decode(new byte[]{}, 28), field);
        }
        {
            Integer field = adRequestInfo.getRetryCount();
            cv.put(StringDecryptor.decode(new byte[]{}, 73), field);
        }
        // The title is added only when it is non-empty. A null or empty title leaves the column
        // out of the values, so the insert uses the table's default for it.
        if (!TextUtils.isEmpty(adRequestInfo.getTitle())) {
            String field = adRequestInfo.getTitle();
            cv.put(XorDecoder.decode(new byte[]{}, 215), field);
        }

        return cv;
    }
}
