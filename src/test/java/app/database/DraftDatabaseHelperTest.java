/*
 * Calls DraftDatabaseHelper.onUpgrade directly on an in-memory database built with the version-3
 * Drafts schema, without going through the helper's own open path. An upgrade from version 3 must
 * keep the one row and fill each later column with its default. An upgrade from version 2 must
 * leave a table with the newest columns and no rows.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talriren.pen.common.Enums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drafts kept by an old install: versions 3 to 11 are migrated in place, older ones are dropped. */
@RunWith(RobolectricTestRunner.class)
public class DraftDatabaseHelperTest {

    /** The drafts table as version 3 had it, holding one draft. */
    private static SQLiteDatabase version3() {
        // A null path gives an in-memory database, so each test works on its own fresh copy.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Drafts( _id INTEGER PRIMARY KEY AUTOINCREMENT, artist_id text, draft_page_id text, draft_type text, draft_time_stamp long)");
        db.execSQL("INSERT INTO Drafts (artist_id, draft_page_id, draft_type, draft_time_stamp) VALUES ('guest', '7', '1', 1000)");
        return db;
    }

    @Test
    public void aVersion3DraftKeepsItsRowAndGetsEveryNewColumnsDefault() {
        SQLiteDatabase db = version3();
        new DraftDatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 3, 12);

        try (Cursor row = db.rawQuery("SELECT draft_page_id, canvas_width, canvas_height, live_drawing_original_opacity,"
                + " canvas_size_option, tool_mode FROM Drafts", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("7", row.getString(0));
            // Width and height default to the STANDARD canvas preset; opacity defaults to 50, and
            // the size option and tool mode default to 0.
            assertEquals(Enums.CanvasSizePresets.STANDARD.getWidth(), row.getInt(1));
            assertEquals(Enums.CanvasSizePresets.STANDARD.getHeight(), row.getInt(2));
            assertEquals(50, row.getInt(3));
            assertEquals(0, row.getInt(4));
            assertEquals(0, row.getInt(5));
        }
    }

    @Test
    public void aVersionBefore3IsDroppedAndMadeAnew() {
        SQLiteDatabase db = version3();
        // Starting below 3, the row that version3() inserted must be gone, and selecting tool_mode
        // also proves the recreated table has the newest columns.
        new DraftDatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 2, 12);

        try (Cursor rows = db.rawQuery("SELECT tool_mode FROM Drafts", null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
