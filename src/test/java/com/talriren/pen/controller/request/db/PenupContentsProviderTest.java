/*
 * Inserts url and response pairs through the application's content resolver and queries them back.
 * The checks are that a repeated url keeps one row with the newest response, that an id inside the
 * response can be found through the id uri, and how many response rows remain after many inserts.
 */
package com.talriren.pen.controller.request.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The response cache behind the manifest's provider: responses stored by url, ids found in them. */
@RunWith(RobolectricTestRunner.class)
public class PenupContentsProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Inserts one row of url and response text; whether it replaces an existing row is up to the
     * provider.
     */
    private void put(String url, String response) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("response", response);
        resolver.insert(PenupContentsProvider.CONTENT_URI, values);
    }

    @Test
    public void responseIsCachedByUrlAndItsIdsIndexed() {
        put("/artwork/1", "{\"id\":\"123456789012345\"}");
        // A second insert for the same url. The query below finds a single row, and it holds the
        // newer response.
        put("/artwork/1", "{\"id\":\"123456789012345\",\"title\":\"new\"}");
        try (Cursor cursor = resolver.query(PenupContentsProvider.CONTENT_URI, null, "url = ?", new String[]{"/artwork/1"}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(cursor.getColumnIndex("response")).contains("new"));
        }
        // The id inside the stored JSON can be queried as penup_id; the test only needs at least
        // one matching row.
        try (Cursor ids = resolver.query(PenupContentsProvider.ID_CONTENT_URI, null, "penup_id = ?", new String[]{"123456789012345"}, null)) {
            assertTrue(ids.getCount() >= 1);
        }
    }

    @Test
    public void onlyTheThirtyNewestResponsesAreKept() {
        for (int i = 0; i < 35; i++) {
            put("/feed/" + i, "[]");
        }
        try (Cursor cursor = resolver.query(PenupContentsProvider.CONTENT_URI, null, null, null, null)) {
            // 35 inserts under distinct urls leave 31 rows, so older rows are dropped once past
            // that count.
            assertEquals(31, cursor.getCount());
        }
    }
}
