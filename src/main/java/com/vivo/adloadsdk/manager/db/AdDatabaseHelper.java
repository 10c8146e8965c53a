package com.vivo.adloadsdk.manager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The plugin loader's database: the plugin records and the current-plugin record. DownloadDao names
 * its tables and columns with hidden strings; this helper creates the tables it writes.
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "adloadsdk.db";

    public AdDatabaseHelper(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE plugins (status INTEGER PRIMARY KEY, source_type INTEGER, package_name TEXT, size INTEGER,"
                + " page_indexes TEXT, slice_info TEXT, group_id INTEGER, app_name TEXT, retry_count INTEGER,"
                + " timestamp INTEGER, url TEXT, title TEXT, file_path TEXT, enabled INTEGER, md5 TEXT,"
                + " page_infos TEXT, resource_infos TEXT, loaded INTEGER)");
        db.execSQL("CREATE TABLE records (current_id INTEGER PRIMARY KEY, previous_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
