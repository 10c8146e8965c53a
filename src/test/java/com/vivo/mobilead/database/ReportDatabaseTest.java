package com.vivo.mobilead.database;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** ReportDatabase opens its database file for each use and closes it after. */
@RunWith(RobolectricTestRunner.class)
public class ReportDatabaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFailedOpenIsTriedAgainOnTheNextUse() {
        final File dbFile = new File(folder.getRoot(), "reports.db");
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public File getDatabasePath(String name) {
                return dbFile;
            }
        };
        ReportDatabase database = new ReportDatabase();
        database.init(context);

        // A folder stands where the database file goes: the first open fails.
        assertTrue(dbFile.mkdir());
        database.queryAll();
        assertTrue(dbFile.delete());

        database.queryAll();
        assertTrue(dbFile.isFile());
    }
}
