/*
 * Keeps an SQLite database with one table whose SQL text is assembled from decoded string
 * fragments. onCreate builds the create statement through buildSql and runs it in createTable. A
 * version change in either direction calls dropTable and then onCreate, so stored rows are
 * discarded rather than migrated. Each SQL step catches and logs its own exceptions through
 * VADLog, so a failed statement leaves the database without the table instead of aborting the
 * open.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passes the application context, so the helper keeps no reference to a shorter-lived context
     * such as an Activity; the database name comes from a decoded string.
     */
    public DatabaseHelper(Context context) {
        this(context.getApplicationContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 193));
    }

    /**
     * Defaults the schema version to 4, so opening an existing file stored at another version
     * triggers onUpgrade or onDowngrade.
     */
    public DatabaseHelper(Context context, String name) {
        this(context, name, 4);
    }

    /**
     * Passes a null cursor factory, which SQLiteOpenHelper treats as a request for its default
     * cursors.
     */
    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Appends the table name as given between a leading decoded fragment and the fragments that
     * follow it, producing the full create statement text.
     */
    private String buildSql(String table) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 223));
        builder.append(table);
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 118));
        builder.append(StringDecoder.decode(new byte[]{}, 217));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 34));
        builder.append(StringDecoder.decode(new byte[]{}, 150));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 87));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 13));
        builder.append(StringDecoder.decode(new byte[]{}, 255));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 17));
        builder.append(StringDecoder.decode(new byte[]{}, 144));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142));
        builder.append(StringDecoder.decode(new byte[]{}, 163));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 123));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104));
        builder.append(StringDecoder.decode(new byte[]{}, 51));
        builder.append(StringDecoder.decode(new byte[]{}, 142));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 106));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 213));
        builder.append(StringDecoder.decode(new byte[]{}, 121));
        builder.append(StringDecoder.decode(new byte[]{}, 71));
        builder.append(StringDecoder.decode(new byte[]{}, 46));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 128));
        builder.append(StringDecoder.decode(new byte[]{}, 81));
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 183));
        return builder.toString();
    }

    /**
     * Errors from execSQL are caught here and logged with their message, so the catch in onCreate
     * is reached only if this logging step itself throws.
     */
    private void createTable(SQLiteDatabase database) {
        try {
            database.execSQL(this.buildSql(StringDecoder2.decodeAndDecrypt(new byte[]{}, 165)));
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 153));
            builder.append(e.getMessage());
            VADLog.e(StringDecoder.decode(new byte[]{}, 0), builder.toString());
        }

    }

    /**
     * Prefixes a single decoded fragment to the table name to form the drop statement.
     */
    private String buildDropSql(String table) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 75));
        builder.append(table);
        return builder.toString();
    }

    /**
     * Failures are logged and swallowed, so onUpgrade and onDowngrade still go on to recreate the
     * table.
     */
    private void dropTable(SQLiteDatabase database) {
        try {
            database.execSQL(this.buildDropSql(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186)));
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 238));
            builder.append(e.getMessage());
            VADLog.e(StringDecoder.decode(new byte[]{}, 176), builder.toString());
        }

    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            this.createTable(database);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 169));
            builder.append(e);
            VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79), builder.toString());
        }

    }

    /**
     * Overriding this allows opening a file stored at a higher version; for example, stored 5
     * opened with 4 drops the table and recreates it empty.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion < oldVersion) {
            this.dropTable(database);
            this.onCreate(database);
        }

    }

    /**
     * For example, a file created at version 3 and opened with the default 4 has its table dropped
     * and rebuilt empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            this.dropTable(database);
            this.onCreate(database);
        }

    }
}
