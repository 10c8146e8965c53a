/*
 * SQLiteOpenHelper that creates a single table. Its database name, table names and SQL are all
 * decoded at run time. The constructors chain down to one that takes a Context and a decoded name,
 * with schema version 4 and no cursor factory. Any version change, up or down, drops the table and
 * creates it again, so stored rows are lost. Failures while creating or dropping are logged
 * through VADLog and never rethrown.
 */
package com.vivo.mobilead.database;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    public AdDatabaseHelper(Context context) {
        // The application context is used so the helper keeps no reference to a shorter-lived
        // context such as an Activity.
        this(context.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 195));
    }

    public AdDatabaseHelper(Context context, String name) {
        // Schema version 4. Raising it makes onUpgrade wipe and rebuild the table.
        this(context, name, 4);
    }

    public AdDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Exceptions are logged and not propagated, so opening the database continues even when
        // creation failed.
        try {
            createTables(db);
        } catch (Exception e) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 97) + e;
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 171), msg);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before it is recreated, so the new schema applies and every earlier
        // row is discarded.
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding this replaces SQLiteOpenHelper's default downgrade handling, which throws
        // SQLiteException. Instead the table is rebuilt the same way as on upgrade.
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        try {
            // The drop and create steps decode their table names separately. The two must name the
            // same table, or a version change leaves the old table in place.
            db.execSQL(buildCreateSql(XorDecoder.decode(new byte[]{}, 16)));
        } catch (Exception e) {
            String msg = StringDecryptor.decryptString(
                    new byte[]{}, 251) + e.getMessage();
            VADLog.error(XorDecoder.decode(new byte[]{}, 111), msg);
        }
    }

    private void dropTables(SQLiteDatabase db) {
        try {
            db.execSQL(buildDropSql(StringDecryptor.decryptString(new byte[]{}, 245)));
        } catch (Exception e) {
            String msg = XorDecoder.decode(new byte[]{}, 24) + e.getMessage();
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 32), msg);
        }
    }

    /**
     * The decoded fragments are joined around the table name. execSQL runs a single statement, so
     * the whole result must form exactly one CREATE statement.
     */
    private String buildCreateSql(String tableName) {
        return XorDecoder.decode(new byte[]{}, 112) + tableName + XorDecoder.decode(new byte[]{}, 203)
                + XorDecoder.decode(new byte[]{}, 208)
                + XorDecoder.decode(new byte[]{}, 168)
                + StringDecryptor.decryptString(new byte[]{}, 140)
                + XorDecoder.decode(new byte[]{}, 145)
                + StringDecryptor.decryptString(new byte[]{}, 65)
                + StringDecryptor.decryptString(new byte[]{}, 235)
                + XorDecoder.decode(new byte[]{}, 204)
                + StringDecryptor.decryptString(new byte[]{}, 61)
                + XorDecoder.decode(new byte[]{}, 99)
                + XorDecoder.decode(new byte[]{}, 155)
                + XorDecoder.decode(new byte[]{}, 205) + XorDecoder.decode(new byte[]{}, 74)
                + StringDecryptor.decryptString(new byte[]{}, 30)
                + XorDecoder.decode(new byte[]{}, 9)
                + XorDecoder.decode(new byte[]{}, 85) + XorDecoder.decode(new byte[]{}, 33)
                + XorDecoder.decode(new byte[]{}, 41) + StringDecryptor.decryptString(new byte[]{}, 242)
                + XorDecoder.decode(new byte[]{}, 13) + XorDecoder.decode(new byte[]{}, 26)
                + StringDecryptor.decryptString(new byte[]{}, 198) + XorDecoder.decode(new byte[]{}, 150);
    }

    private String buildDropSql(String tableName) {
        // The name is appended unquoted, so it must be a plain SQL identifier.
        return StringDecryptor.decryptString(new byte[]{}, 106) + tableName;
    }
}
