/*
 * Keeps a painting app's brush library in an SQLite database with a brushes table and a category
 * table keyed by category name. Creating or upgrading the database starts a BrushSyncTask on a
 * background thread. insertDefaultCategories adds one category row per Category value, then the
 * built-in brushes loaded from resources, then sets a one-time preference flag and broadcasts
 * "action_brush_data_changed". Static converters map BrushItem and BrushPreset objects to and from
 * rows, and the query methods read through the helper's writable database and close their cursors.
 * Custom brush file paths hold the brush id right after "CustomBrushes/", and updateBrushIdInPaths
 * rewrites that segment when an id changes.
 */
package app.brush;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import com.talriren.pen.common.Enums.Category;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelHelper;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import common.CommonUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class BrushLibraryDatabase extends SQLiteOpenHelper {
    public static final String[] categoryNames = new String[]{"Watercolor", "OilPaint", "Calligraphy", "Pencil", "AirBrush", "Marker", "Crayon", "Pen", "Pattern"};

    public final Context context;
    public final io.reactivex.disposables.DisposableGroup disposables;

    public BrushLibraryDatabase(Context context) {
        // Schema version 7 is passed to SQLiteOpenHelper, so a database stored under an older
        // version goes through onUpgrade the first time it is opened.
        super(context, "BrushLibrary.db",null, 7);
        this.disposables = new io.reactivex.disposables.DisposableGroup();
        this.context = context;
    }

    public final void insertBuiltInBrushes() {
        Context appContext;
        // Loading brushes from resources needs a Context, so a helper built with a null context
        // inserts nothing.
        if ((appContext = this.context) == null) {
            return;
        }
        ArrayList brushes = new ArrayList();
        HashMap nextBrushOrderMap = new HashMap();
        BrushEnums[] builtInBrushes;
        // Every BrushEnums constant becomes one row, in enum order, and keeps its enum id so later
        // lookups by id find it.
        int count = (builtInBrushes = BrushEnums.values()).length;

        for(int index = 0; index < count; ++index) {
            BrushEnums builtInBrush = builtInBrushes[index];
            long id = builtInBrush.getId();
            BrushItem brush = BrushModelHelper.loadBrushFromResources(appContext, builtInBrush.getJsonId(), builtInBrush.getShapeId(), builtInBrush.getGrainId());
            brush.id = id;
            String categoryName = brush.categoryName;
            // Order is 1000 plus the order last stored for the same category
            int orderIndex = 1000;
            if (nextBrushOrderMap.containsKey(categoryName)) {
                orderIndex += (Integer)nextBrushOrderMap.get(categoryName);
            }

            nextBrushOrderMap.put(categoryName, orderIndex);
            brush.order = orderIndex;
            brushes.add(brush);
        }

        // forceId is true so each row keeps its BrushEnums id instead of an AUTOINCREMENT one.
        this.insertBrushes(brushes, true);
    }

    /**
     * Inserts all brushes in one transaction and returns the row ids in input order.
     * SQLiteDatabase.insert returns -1 for a row it could not insert, so a failed row shows up as
     * -1 in the list and does not throw.
     */
    public final ArrayList insertBrushes(ArrayList brushes, boolean forceId) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ArrayList insertedIds = new ArrayList();

        try {
            Iterator iterator = brushes.iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    // The transaction is only marked successful once every brush has been
                    // inserted. If any step throws, endTransaction in the finally block rolls back
                    // every insert from this call.
                    database.setTransactionSuccessful();
                    break;
                }

                BrushItem brush = (BrushItem)iterator.next();
                ContentValues contentValues;
                if (forceId) {
                    contentValues = brushToValues(brush);
                    // brushToValues has no id column, so the id is added only here. Without
                    // forceId, SQLite assigns the next AUTOINCREMENT id.
                    contentValues.put("id", brush.id);
                } else {
                    contentValues = brushToValues(brush);
                }

                insertedIds.add(database.insert("brushes", (String)null, contentValues));
            }
        } finally {
            database.endTransaction();
        }

        return insertedIds;
    }

    public static BrushItem cursorToBrush(Cursor cursor) {
        BrushItem brush = new BrushItem();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so every
        // column read this way must exist in the cursor.
        brush.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        brush.name = cursor.getString(cursor.getColumnIndexOrThrow("brush_name"));
        brush.originalBrushName = cursor.getString(cursor.getColumnIndexOrThrow("original_brush_name"));
        brush.categoryName = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
        brush.originalCategoryName = cursor.getString(cursor.getColumnIndexOrThrow("original_category_name"));
        brush.jsonPath = cursor.getString(cursor.getColumnIndexOrThrow("json_path"));
        brush.shapeBitmapPath = cursor.getString(cursor.getColumnIndexOrThrow("shape_bitmap_path"));
        brush.grainBitmapPath = cursor.getString(cursor.getColumnIndexOrThrow("grain_bitmap_path"));
        brush.order = cursor.getInt(cursor.getColumnIndexOrThrow("brush_order"));
        brush.sizeLevel = cursor.getInt(cursor.getColumnIndexOrThrow("brush_size"));
        brush.color = cursor.getInt(cursor.getColumnIndexOrThrow("brush_color"));
        brush.colorAlphaLevel = cursor.getInt(cursor.getColumnIndexOrThrow("brush_color_alpha"));
        brush.isModified = cursor.getInt(cursor.getColumnIndexOrThrow("brush_is_modified")) != 0;
        // Older databases may not have the custom column yet
        int columnIndex = cursor.getColumnIndex("brush_is_custom");
        if (columnIndex != -1) {
            // When the column is absent, isCustom keeps whatever value a new BrushItem starts
            // with.
            brush.isCustom = cursor.getInt(columnIndex) != 0;
        }

        return brush;
    }

    public static boolean hasCustomBrushColumn(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("PRAGMA table_info(brushes)", (String[])null);

        boolean found;
        try {
            int nameINdex = cursor.getColumnIndex("name");

            do {
                if (!cursor.moveToNext()) {
                    // Running out of rows means no column matched. The finally block still closes
                    // the cursor on this early return.
                    return false;
                }
            } while(!cursor.getString(nameINdex).equals("brush_is_custom"));

            found = true;
        } finally {
            cursor.close();
        }

        return found;
    }

    /**
     * Builds the values for every brushes column except id, and booleans are stored as 1 or 0. The
     * column names must match onCreate and cursorToBrush.
     */
    public static ContentValues brushToValues(BrushItem brush) {
        ContentValues values = new ContentValues();
        values.put("brush_name", brush.name);
        values.put("category_name", brush.categoryName);
        values.put("json_path", brush.jsonPath);
        values.put("shape_bitmap_path", brush.shapeBitmapPath);
        values.put("grain_bitmap_path", brush.grainBitmapPath);
        values.put("brush_order", brush.order);
        values.put("brush_size", brush.sizeLevel);
        values.put("brush_color", brush.color);
        values.put("brush_color_alpha", brush.colorAlphaLevel);
        values.put("original_brush_name", brush.originalBrushName);
        values.put("original_category_name", brush.originalCategoryName);
        values.put("brush_is_modified", brush.isModified ? 1 : 0);
        values.put("brush_is_custom", brush.isCustom ? 1 : 0);
        return values;
    }

    public final ArrayList getBrushesByCategory(String categoryName) {
        ArrayList brushes = new ArrayList();
        // A null category returns an empty list without touching the database.
        if (categoryName == null) {
            return brushes;
        } else {
            SQLiteDatabase database = this.getWritableDatabase();

            try {
                // Rows come back sorted by brush_order, which is the ordering insertBuiltInBrushes
                // builds in steps of 1000.
                Cursor cursor = database.query("brushes", (String[])null, "category_name = ?", new String[]{categoryName}, (String)null, (String)null, "brush_order ASC");

                try {
                    while(cursor.moveToNext()) {
                        brushes.add(cursorToBrush(cursor));
                    }
                } catch (Throwable cursorCloseThrowable) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable cursorDoubleCloseThrowable) {
                            cursorCloseThrowable.addSuppressed(cursorDoubleCloseThrowable);
                        }
                    }

                    throw cursorCloseThrowable;
                }

                cursor.close();
            } catch (Exception cursorEx) {
                // Errors are only printed, so the caller gets the brushes read so far, possibly an
                // empty list, and cannot tell a failure from an empty category.
                cursorEx.printStackTrace();
            }

            return brushes;
        }
    }

    public final BrushItem getBrushById(long brushId) {
        // When no row has this id or the query fails, the method returns this fresh BrushItem
        // rather than null.
        BrushItem brush = new BrushItem();
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            Cursor cursor = database.query("brushes", (String[])null, "id = ?", new String[]{Long.toString(brushId)}, (String)null, (String)null, (String)null);
            if (cursor != null) {
                readBrush: {
                    try {
                        // With zero rows the read is skipped and the cursor is still closed below.
                        if (cursor.getCount() <= 0) {
                            break readBrush;
                        }

                        cursor.moveToFirst();
                        brush = cursorToBrush(cursor);
                    } catch (Throwable cursorCloseThrowable) {
                        try {
                            cursor.close();

                        } catch (Throwable cursorDoubleCloseThrowable) {
                            cursorCloseThrowable.addSuppressed(cursorDoubleCloseThrowable);
                        }
                        throw cursorCloseThrowable;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception cursorEx) {
            cursorEx.printStackTrace();
        }
        return brush;
    }
    public final BrushPreset getCategoryByName(String categoryName) {
        // When no category row matches or the query fails, this fresh BrushPreset is returned.
        BrushPreset category = new BrushPreset();
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            Cursor cursor = database.query("category", (String[])null, "category_name = ?", new String[]{categoryName}, (String)null, (String)null, (String)null);

            try {
                // moveToNext tells whether any row matched, and moveToFirst then places the cursor
                // on the single row, since category_name is the primary key.
                if (cursor.moveToNext()) {
                    cursor.moveToFirst();
                    category = cursorToCategory(cursor);
                }
            } catch (Throwable cursorCloseThrowable) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable cursorDoubleCloseThrowable) {
                        cursorCloseThrowable.addSuppressed(cursorDoubleCloseThrowable);
                    }
                }

                throw cursorCloseThrowable;
            }

            cursor.close();
        } catch (Exception cursorEx) {
            cursorEx.printStackTrace();
        }

        return category;
    }

    /**
     * Reads a category row into a BrushPreset. The column-to-field pairing here must stay the same
     * as in categoryToValues so a row round-trips unchanged.
     */
    public static BrushPreset cursorToCategory(Cursor cursor) {
        BrushPreset preset = new BrushPreset();
        preset.title = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
        preset.columns = cursor.getInt(cursor.getColumnIndexOrThrow("category_color"));
        preset.rows = cursor.getInt(cursor.getColumnIndexOrThrow("category_position"));
        preset.minCount = cursor.getInt(cursor.getColumnIndexOrThrow("category_order"));
        preset.maxCount = cursor.getInt(cursor.getColumnIndexOrThrow("category_last_brush"));
        return preset;
    }

    // Replaces the old id in the path segment following "CustomBrushes/" with the new id
    public static String replaceBrushIdInPath(String path, long oldId, long newId) {
        // idStart is the index just after "CustomBrushes/". Exactly as many characters as oldId
        // has decimal digits are replaced there, so the path must hold oldId at that spot.
        // Example: "a/CustomBrushes/12/b.json" with oldId 12 and newId 345 gives idStart 2 + 13 +
        // 1 = 16 and the result "a/CustomBrushes/345/b.json".
        int idStart = path.indexOf("CustomBrushes") + "CustomBrushes".length() + 1;
        return path.substring(0, idStart) + newId + path.substring(idStart + String.valueOf(oldId).length());
    }

    /**
     * Looks up the row that already carries newId and rewrites its three file paths so their id
     * segment says newId instead of oldId.
     */
    public final void updateBrushIdInPaths(long oldId, long newId) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query("brushes", (String[])null, CommonUtils.concat("id = ", newId), (String[])null, (String)null, (String)null, (String)null);

        try {
            // No row for newId means there is nothing to rewrite, and the method returns after
            // closing the cursor.
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }

            cursor.moveToNext();
            String jsonPath = cursor.getString(cursor.getColumnIndexOrThrow("json_path"));
            String shapeBitmapPath = cursor.getString(cursor.getColumnIndexOrThrow("shape_bitmap_path"));
            String grainBitmapPath = cursor.getString(cursor.getColumnIndexOrThrow("grain_bitmap_path"));
            ContentValues values = new ContentValues();
            // A null path makes replaceBrushIdInPath throw a NullPointerException, which the catch
            // below rethrows after closing the cursor.
            values.put("json_path", replaceBrushIdInPath(jsonPath, oldId, newId));
            values.put("shape_bitmap_path", replaceBrushIdInPath(shapeBitmapPath, oldId, newId));
            values.put("grain_bitmap_path", replaceBrushIdInPath(grainBitmapPath, oldId, newId));
            // Only the row with newId is updated, and its other columns stay unchanged.
            database.update("brushes", values, "id = " + newId, (String[])null);
        } catch (Throwable cursorCloseThrowable) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable cursorDoubleCloseThrowable) {
                    cursorCloseThrowable.addSuppressed(cursorDoubleCloseThrowable);
                }
            }

            throw cursorCloseThrowable;
        }

        cursor.close();
    }

    /**
     * Writes a BrushPreset using the same field-to-column pairing that cursorToCategory reads
     * back.
     */
    public static ContentValues categoryToValues(BrushPreset category) {
        ContentValues values = new ContentValues();
        values.put("category_name", category.title);
        values.put("category_color", category.columns);
        values.put("category_order", category.minCount);
        values.put("category_position", category.rows);
        values.put("category_last_brush", category.maxCount);
        return values;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // brushes.category_name refers to category.category_name, and AUTOINCREMENT means ids
        // taken by SQLite are never reused after a delete.
        database.execSQL("CREATE TABLE IF NOT EXISTS brushes(id INTEGER PRIMARY KEY AUTOINCREMENT, brush_name text, original_brush_name text, json_path text, shape_bitmap_path text, grain_bitmap_path text, brush_order INTEGER, brush_color INTEGER, brush_color_alpha INTEGER, brush_size INTEGER, category_name text, original_category_name text, brush_is_modified INTEGER, brush_is_custom INTEGER, FOREIGN KEY (category_name) REFERENCES category(category_name));");
        database.execSQL("CREATE TABLE IF NOT EXISTS category(category_name text PRIMARY KEY, category_color INTEGER, category_position INTEGER, category_last_brush INTEGER, category_order INTEGER );");
        // The library is filled on a separate thread, so onCreate returns without waiting for the
        // data. The preference flag keeps a library that was already initialized from being synced
        // in this mode.
        if (!PreferenceStores.settingPreferences.getBoolean("KEY_BRUSH_LIBRARY_ONCE_INITIALIZED", false)) {
            (new Thread(new BrushSyncTask(this, 2))).start();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Databases from version 5 or older lack brush_is_custom. Existing rows get 0, which
        // cursorToBrush reads as not custom.
        if (oldVersion <= 5) {
            try {
                database.execSQL("ALTER TABLE brushes ADD COLUMN brush_is_custom INTEGER DEFAULT 0");
            } catch (Exception e) {

                // SQLite rejects adding a column that already exists. Any such failure is only
                // logged, and the upgrade goes on.
                PenLog.logError("p3.g", LogCategory.IO, "Failed to add custom brush column : " + e.getMessage());
            }
        }
        (PreferenceStores.settingPreferences.getBoolean("KEY_BRUSH_LIBRARY_ONCE_INITIALIZED", false) ?
                new Thread(new BrushSyncTask(this, 0)) :
                new Thread(new BrushSyncTask(this, 1)))
                .start();
    }

    /**
     * Static and given the helper, so it can run away from the helper itself, for example on a
     * background thread.
     */
    public static void insertDefaultCategories(BrushLibraryDatabase helper) {
        ArrayList<ContentValues> categoryValues = new ArrayList<>();
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        int order = 0;
        Category[] categories;
        int count = (categories = Category.values()).length;
        // Each category gets its enum index as both category_order and category_position, so the
        // first is 0, the second 1 and so on, and category_last_brush starts at -1.
        for(int index = 0; index < count; ++index) {
            Category category = categories[index];
            String folderName = category.getFolderName();
            int color = helper.context.getColor(category.getColor());
            ContentValues values = new ContentValues();
            values.put("category_name", folderName);
            values.put("category_color", color);
            values.put("category_order", order);
            values.put("category_position", order);
            values.put("category_last_brush", -1);
            // The inserts are not in a transaction. A duplicate category_name makes insert return
            // -1 instead of throwing, so rerunning does not stop here.
            writableDatabase.insert("category", (String)null, values);
            ++order;
        }
        try {
            // The flag is set and the broadcast sent only after insertBuiltInBrushes returns. If
            // it throws, the error is printed, the flag stays false and listeners are not told.
            helper.insertBuiltInBrushes();
            PreferenceStores.settingPreferences.putBoolean("KEY_BRUSH_LIBRARY_ONCE_INITIALIZED", true);
            LocalBroadcastManager.getInstance(helper.context).sendBroadcast(new Intent("action_brush_data_changed"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
