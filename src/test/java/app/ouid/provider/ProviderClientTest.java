package app.ouid.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.ouid.sdk.OuidSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The id service's provider addresses are hidden strings (read as ""), and a key is appended to
 * them, so the key carries the address of the provider this test registers in the device's place.
 * The value column's name is hidden too, so the provider answers in a column named "".
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderClientTest {

    public static class IdProvider extends ContentProvider {
        static final List<String> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {""});
            if (uri.getLastPathSegment().equals("OUID")) {
                cursor.addRow(new Object[] {"ouid-5f1c"});
            }
            return cursor;
        }

        @Override
        public int bulkInsert(Uri uri, ContentValues[] values) {
            for (ContentValues v : values) {
                inserted.add(uri.getLastPathSegment() + ":" + v.getAsString("k"));
            }
            return values.length;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void readsAndWritesThroughTheIdProvider() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            OuidSdk.getOuid(context);
            fail("an uninitialised SDK answers");
        } catch (RuntimeException e) {
            assertEquals("SDK Need Init First!", e.getMessage());
        }

        Robolectric.setupContentProvider(IdProvider.class, "test.ids");
        ProviderClient client = new ProviderClient(context);
        assertEquals("ouid-5f1c", client.queryValue(1, "content://test.ids/OUID"));
        assertNull(client.queryValue(1, "content://test.ids/VAID"));
        assertNull(client.queryValue(9, "content://test.ids/OUID"));

        ContentValues a = new ContentValues();
        a.put("k", "x");
        ContentValues b = new ContentValues();
        b.put("k", "y");
        assertTrue(client.insertBatch(6, "content://test.ids/batch", new ContentValues[] {a, b}));
        assertEquals("[batch:x, batch:y]", IdProvider.inserted.toString());

        // Once initialised, the SDK asks the service at its own (hidden) address, where nothing answers here.
        OuidSdk.init(context);
        assertFalse(OuidSdk.isInitialized());
        assertNull(OuidSdk.getOuid(context));
    }
}
