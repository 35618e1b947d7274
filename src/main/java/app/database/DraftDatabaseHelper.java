/*
 * Opens the PenUpDrafts.db database at schema version 12 and creates or migrates its single Drafts
 * table, which holds each draft's page id, type, time stamp, background, crop, sketch,
 * canvas-size, live-drawing, remix and tool settings. getInstance hands out one shared helper,
 * built under a lock on the first call. onCreate writes the whole version-12 schema in one
 * statement. onUpgrade walks a fall-through switch from the stored version, adding only the
 * columns of each later step through the add helpers, so an upgraded table ends with the same
 * columns and defaults as a new one.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;
import app.util.Utils2;

import vellalor.lifecycle.u0_2;
import vellalor.picker3.widget.m_2;

public final class DraftDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = DraftDatabaseHelper.class.getCanonicalName();

    public static final u0_2 lock = new u0_2(19, 0);

    /**
     * Volatile so that a helper published inside the synchronized block is seen by all threads;
     * both getInstance methods fill and return this same field.
     */
    public static volatile DraftDatabaseHelper instance;

    /** Hands out the one helper, made on first use under the lock. */
    public static final class Companion {
        public static DraftDatabaseHelper getInstance(Context context) {
            // The null check and the creation share the lock, so two threads racing on first use
            // still end up with one helper.
            synchronized (lock) {
                if (instance == null) {
                    instance = new DraftDatabaseHelper(context);
                }
                return instance;
            }
        }
    }
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version, so the switch
     * there needs a case for the new step and onCreate must declare the same columns.
     */
    private static final int DB_VERSION = 12;

    public DraftDatabaseHelper(
        Context context) {

        super(context, "PenUpDrafts.db", null, DB_VERSION);
    }

    /** The one helper of the process, made on first use as the drafts provider makes it. */
    public static DraftDatabaseHelper getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new DraftDatabaseHelper(context);
            }
            return instance;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        Utils2.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");

        // The canvas width and height defaults come from the STANDARD canvas preset and are
        // concatenated into the DDL, so the table carries whatever numbers that preset gives at
        // creation time.
        final String SQL = m_2.m("CREATE TABLE IF NOT EXISTS "
            + "Drafts"
            + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "artist_id text,"
            + "draft_page_id text,"
            + "draft_type text,"
            + "draft_time_stamp long,"
            + "background_opacity INTEGER,"
            + "replay_last_frame INTEGER,"
            + "background_visibility INTEGER DEFAULT 1, "
            + "crop_overlay_rect_left float DEFAULT 0.0, "
            + "crop_overlay_rect_right float DEFAULT 1.0, "
            + "crop_overlay_rect_top float DEFAULT 0.0, "
            + "crop_overlay_rect_bottom float DEFAULT 1.0, "
            + "sketch_mode_on INTEGER DEFAULT 0, "
            + "sketch_contrast INTEGER DEFAULT 100, "
            + "sketch_color_selector INTEGER DEFAULT 0, "
            + "sketch_color INTEGER DEFAULT -1, "
            + "art_filter_content_url text "
            + ",canvas_width INTEGER DEFAULT "
            + Enums.CanvasSizePresets.STANDARD.getWidth()
            + ", canvas_height INTEGER DEFAULT "
            + Enums.CanvasSizePresets.STANDARD.getHeight()
            + ", live_drawing_is_my_artwork_visible INTEGER DEFAULT 1, "
            + "live_drawing_is_original_visible INTEGER DEFAULT 1, "
            + "live_drawing_my_artwork_opacity INTEGER DEFAULT 100, "
            + "live_drawing_original_opacity INTEGER DEFAULT 50, "
            +"remix_drawing_original_artwork_id text, "
            + "canvas_size_option INTEGER DEFAULT 0, "
            + "tool_mode INTEGER DEFAULT 0);");

        sqLiteDatabase.execSQL(SQL);

        PenLog.d(TAG, PLog.LogCategory.COMMON, "Create Drafts table!!");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Utils2.checkNotNullParameter(db, "db");

        PenLog.d(TAG, PLog.LogCategory.COMMON, "Upgrade Draft table!!");
        PenLog.d(TAG, PLog.LogCategory.COMMON, "oldVersion : " + oldVersion + ", newVersion : " + newVersion);
        // Each case falls through so that every later migration step runs as well
        switch (oldVersion) {
            // For example, a database stored at version 7 enters at case 7 and runs the
            // live-drawing, remix, canvas-size-option and tool_mode steps, which brings it to the
            // version-12 schema.
            case 3:
                db.execSQL("ALTER TABLE Drafts ADD COLUMN background_opacity INTEGER");
                db.execSQL("ALTER TABLE Drafts ADD COLUMN replay_last_frame INTEGER");
                db.execSQL("ALTER TABLE Drafts ADD COLUMN background_visibility INTEGER DEFAULT 1");
            case 4:
                db.execSQL("ALTER TABLE Drafts ADD COLUMN crop_overlay_rect_left float DEFAULT 0.0");
                db.execSQL("ALTER TABLE Drafts ADD COLUMN crop_overlay_rect_right float DEFAULT 1.0");
                db.execSQL("ALTER TABLE Drafts ADD COLUMN crop_overlay_rect_top float DEFAULT 0.0");
                db.execSQL("ALTER TABLE Drafts ADD COLUMN crop_overlay_rect_bottom float DEFAULT 1.0");
            case 5:
                addSketchColumns(db);
            case 6:
                addCanvasSizeColumns(db);
            case 7:
                addLiveDrawingColumns(db);
            case 8:
                db.execSQL("ALTER TABLE Drafts ADD COLUMN remix_drawing_original_artwork_id text");
            case 9:
                // Both the version 9 and version 10 steps add canvas_size_option. From version 9
                // the second attempt meets an existing column, and the helper's catch absorbs
                // that, so the walk still reaches case 11.
                addCanvasSizeOptionColumn(db);
            case 10:
                addCanvasSizeOptionColumn(db);
            case 11:
                db.execSQL("ALTER TABLE Drafts ADD COLUMN tool_mode INTEGER DEFAULT 0");
                break;
            // A stored version below 3 has no migration path, so the Drafts table is dropped and
            // rebuilt and its rows are lost.
            default:
                db.execSQL("DROP TABLE IF EXISTS Drafts");
                onCreate(db);
                break;
        }
    }

    /**
     * Run for databases at version 5 and below. It adds the four sketch columns plus
     * art_filter_content_url with the same defaults that onCreate declares. ALTER TABLE fails on a
     * column that already exists, so this may run only once per database.
     */
    public static void addSketchColumns(SQLiteDatabase db) {
        PenLog.d(TAG, PLog.LogCategory.COMMON, "addSketchColumn");

        db.execSQL("ALTER TABLE Drafts ADD COLUMN sketch_mode_on INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE Drafts ADD COLUMN sketch_contrast INTEGER DEFAULT 100");
        db.execSQL("ALTER TABLE Drafts ADD COLUMN sketch_color_selector INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE Drafts ADD COLUMN sketch_color INTEGER DEFAULT -1");

        db.execSQL("ALTER TABLE Drafts ADD COLUMN art_filter_content_url text");
    }

    /**
     * The width and height defaults are read from the STANDARD preset, the same values onCreate
     * uses, so upgraded rows and newly created tables agree.
     */
    public static void addCanvasSizeColumns(SQLiteDatabase sqLiteDatabase) {
        final String SQL_CANVAS_WIDTH = "ALTER TABLE Drafts ADD COLUMN canvas_width INTEGER DEFAULT " + Enums.CanvasSizePresets.STANDARD.getWidth();
        sqLiteDatabase.execSQL(SQL_CANVAS_WIDTH);
        final String SQL_CANVAS_HEIGHT = "ALTER TABLE Drafts ADD COLUMN canvas_height INTEGER DEFAULT " + Enums.CanvasSizePresets.STANDARD.getHeight();
        sqLiteDatabase.execSQL(SQL_CANVAS_HEIGHT);
    }

    /**
     * Unlike the other add helpers, any exception from this ALTER is printed and swallowed, so a
     * failure here never stops the upgrade.
     */
    public static void addCanvasSizeOptionColumn(SQLiteDatabase sqLiteDatabase) {
        try {
            final String SQL = "ALTER TABLE Drafts ADD COLUMN "
                    + "canvas_size_option INTEGER DEFAULT 0";
            sqLiteDatabase.execSQL(SQL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the live-drawing overlay columns with both layers visible (1), the user's own artwork
     * at opacity 100 and the original at 50, the same defaults onCreate sets.
     */
    public static void addLiveDrawingColumns(SQLiteDatabase sqLiteDatabase) {
        final String SQL_IS_MY_ARTWORK_VISIBLE = "ALTER TABLE Drafts ADD COLUMN live_drawing_is_my_artwork_visible INTEGER DEFAULT 1";
        final String SQL_IS_ORIGINAL_VISIBLE = "ALTER TABLE Drafts ADD COLUMN live_drawing_is_original_visible INTEGER DEFAULT 1";
        final String SQL_MY_ARTWORK_OPACITY = "ALTER TABLE Drafts ADD COLUMN live_drawing_my_artwork_opacity INTEGER DEFAULT 100";
        final String SQL_ORIGINAL_OPACITY = "ALTER TABLE Drafts ADD COLUMN live_drawing_original_opacity INTEGER DEFAULT 50";

        sqLiteDatabase.execSQL(SQL_IS_MY_ARTWORK_VISIBLE);
        sqLiteDatabase.execSQL(SQL_IS_ORIGINAL_VISIBLE);
        sqLiteDatabase.execSQL(SQL_MY_ARTWORK_OPACITY);
        sqLiteDatabase.execSQL(SQL_ORIGINAL_OPACITY);
    }
}
