/*
 * Stores color palettes in a SQLite file with two tables: ColorPalette rows hold a name, a
 * position, a favorite flag and sixteen integer columns that each hold a ColorChip row id, and
 * ColorChip rows hold a color string and an enabled flag. Writing goes through paletteToValues,
 * which inserts the sixteen chips first and then returns the palette row that points at them.
 * Reading goes the other way: readPalette follows each of the sixteen ids into ColorChip.
 * loadAllPalettes orders by palette_position, which the renumber and shift methods maintain.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.talriren.pen.common.tools.PLog;

import java.util.ArrayList;

import app.prefs.PenLog;
import raltatia.jvm.internal.r_2;
import app.brush.manager.BrushSettingsManager;

public final class ColorPaletteDatabase extends SQLiteOpenHelper {
    public static final String TAG = ColorPaletteDatabase.class.getCanonicalName();
    public static final BrushSettingsManager defaultColor = new BrushSettingsManager(20, 0);
    public static ColorPaletteDatabase instance;
    public final Context context;

    public ColorPaletteDatabase(Context context) {
        // Version 1 with no upgrade steps: SQLiteOpenHelper runs onCreate when the file does not
        // exist yet, and onUpgrade would only run if this number were raised above the stored one.
        super(context, "PenUpColorPalette.db", null, 1);
        this.context = context;
    }

    /**
     * Returns every palette in position order, with favorites also collected into a second list
     * that shares the same item objects; an empty table gives two empty lists. If a row fails to
     * load, the exception is printed and the lists built up to that row are returned.
     */
    public final ColorPaletteQueryResult loadAllPalettes() {
        SQLiteDatabase db = getWritableDatabase();

        ArrayList<ColorPaletteItem> palettes = new ArrayList<>();
        ArrayList<ColorPaletteItem> favoritePalettes = new ArrayList<>();

        try {
            db.beginTransaction();
            try (Cursor paletteCursor = db.query("ColorPalette", null, null, null, null, null, "palette_position")) {
                while (paletteCursor.moveToNext()) {
                    ColorPaletteItem item = readPalette(paletteCursor);
                    palettes.add(item);
                    if (item.isFavorite()) {
                        favoritePalettes.add(item);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        ColorPaletteQueryResult queryResult = new ColorPaletteQueryResult();
        queryResult.palettes = palettes;
        queryResult.favoritePalettes = favoritePalettes;
        return queryResult;
    }

    // Inserts the 16 color chips of the palette and returns the palette row referencing them
    public final ContentValues paletteToValues(ColorPaletteItem palette) {
        long[] colorChipIds = new long[16];
        ArrayList<ColorChip> colorChips = palette.getColorChipList();
        if (colorChips == null) {
            return new ContentValues();
        }

        // Reads exactly indices 0 to 15: a shorter list throws IndexOutOfBoundsException after
        // some chips are already inserted, and entries past the sixteenth are ignored; a null list
        // has already returned empty values above with no inserts.
        for (int i = 0; i < 16; i++) {
            ColorChip chip = colorChips.get(i);
            // The stored text is later given to Color.parseColor in readPalette, so what r_2.j
            // returns must be in a form that method accepts.
            String colorHue = r_2.j(chip.color, true);
            int enabled = chip.enabled ? 1 : 0;
            ContentValues values3 = new ContentValues();
            values3.put("color_chip_hue", colorHue);
            values3.put("color_chip_is_enabled", enabled);
            colorChipIds[i] = insertColorChip(values3);
        }

        ContentValues paletteValues = new ContentValues();
        paletteValues.put("palette_name", palette.getName());
        paletteValues.put("palette_position", palette.getOrder());
        // Every row built here is written as not favorite, whatever the palette's own flag says.
        paletteValues.put("palette_is_favorite", 0);
        for (int i = 0; i < 16; i++) {
            // Chip index i goes into chip column i + 1, so index 0 lands in colorChipColumnName(1)
            // and index 15 in colorChipColumnName(16), matching onCreate.
            paletteValues.put(BrushSettingsManager.colorChipColumnName(i + 1), colorChipIds[i]);
        }
        return paletteValues;
    }

    /**
     * The cursor must already sit on a ColorPalette row with all sixteen chip columns. Each
     * column's id is looked up in ColorChip; if a lookup or parse throws, the exception is printed
     * and the palette is still returned with only the chips read before the failure.
     */
    public final ColorPaletteItem readPalette(Cursor paletteCursor) {
        SQLiteDatabase db = getWritableDatabase();
        int paletteId = paletteCursor.getInt(paletteCursor.getColumnIndexOrThrow("palette_id"));
        String paletteName = paletteCursor.getString(paletteCursor.getColumnIndexOrThrow("palette_name"));
        int order = paletteCursor.getInt(paletteCursor.getColumnIndexOrThrow("palette_position"));
        int isFavorite = paletteCursor.getInt(paletteCursor.getColumnIndexOrThrow("palette_is_favorite"));

        ArrayList<ColorChip> colorChipList = new ArrayList<>();
        try {
            db.beginTransaction();
            for (int i = 0; i < 16; i++) {
                int colorChipId = paletteCursor.getInt(paletteCursor.getColumnIndexOrThrow(BrushSettingsManager.colorChipColumnName(i + 1)));
                try (Cursor chipCursor = db.query("ColorChip", null, "color_chip_id = ?", new String[]{String.valueOf(colorChipId)}, null, null, null)) {
                    // The return value is not checked: with no matching chip row, getString below
                    // throws and the catch ends the chip loop.
                    chipCursor.moveToNext();
                    String colorHex = chipCursor.getString(chipCursor.getColumnIndexOrThrow("color_chip_hue"));
                    int isEnabled = chipCursor.getInt(chipCursor.getColumnIndexOrThrow("color_chip_is_enabled"));
                    ColorChip chip = new ColorChip(colorChipId);
                    chip.color = Color.parseColor(colorHex);
                    chip.enabled = isEnabled == 1;
                    colorChipList.add(chip);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            } else {
                PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "In createPalette(), can't run db.endTransaction()");
            }
        }

        ColorPaletteItem paletteItem = new ColorPaletteItem(paletteId);
        paletteItem.setName(paletteName);
        paletteItem.setColorChipList(colorChipList);
        paletteItem.setOrder(order);
        paletteItem.setFavorite(isFavorite == 1);
        return paletteItem;
    }

    /**
     * Returns the palette with that id, or null when no row matches or loading throws before
     * readPalette returns.
     */
    public final ColorPaletteItem loadPalette(long paletteId) {
        SQLiteDatabase db = getWritableDatabase();
        ColorPaletteItem paletteItem = null;

        String[] selectionArgs = { String.valueOf(paletteId) };
        try {
            db.beginTransaction();
            try (Cursor paletteCursor = db.query("ColorPalette", null, "palette_id = ?", selectionArgs, null, null, null)) {
                paletteCursor.moveToNext();
                // Returning here still runs the finally block, which ends the transaction without
                // marking it successful.
                if (paletteCursor.getCount() == 0) {
                    return null;
                }
                paletteItem = readPalette(paletteCursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return paletteItem;
    }

    /**
     * Returns the new row id, or -1 when the database or the values are null;
     * SQLiteDatabase.insert itself also returns -1 on a failed insert.
     */
    public final long insertColorChip(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return -1;
        }
        return values != null ? db.insert("ColorChip", null, values) : -1;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // The palette table keeps its chips as plain INTEGER id columns with no foreign key, so
        // removing chips when a palette is deleted is left to the caller.
        StringBuilder queryPaletteTable = new StringBuilder("CREATE TABLE IF NOT EXISTS ColorPalette( palette_id INTEGER PRIMARY KEY AUTOINCREMENT, palette_name text, palette_position INTEGER, palette_is_favorite INTEGER, ");
        for (int i = 0; i < 15; i++) {
            queryPaletteTable.append(BrushSettingsManager.colorChipColumnName(i + 1)).append(" INTEGER, ");
        }
        queryPaletteTable.append(BrushSettingsManager.colorChipColumnName(16)).append(" INTEGER );");
        db.execSQL(queryPaletteTable.toString());
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Create Palette table: " + queryPaletteTable);
        String str = "CREATE TABLE IF NOT EXISTS ColorChip( color_chip_id INTEGER PRIMARY KEY AUTOINCREMENT, color_chip_hue text, color_chip_is_enabled INTEGER );";
        db.execSQL(str);
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Create Color Chip table: " + str);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Sets each palette's position to its index in the given list, so a list ordered C, A, B
     * stores C as 0, A as 1 and B as 2; all updates share one transaction and an exception rolls
     * them all back.
     */
    public final void updatePalettePositions(ArrayList<ColorPaletteItem> paletteItemList) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            int size = paletteItemList.size();
            for (int i = 0; i < size; i++) {
                ColorPaletteItem paletteItem = paletteItemList.get(i);
                ContentValues paletteValues = new ContentValues();
                paletteValues.put("palette_position", i);
                db.update("ColorPalette", paletteValues, "palette_id = ?", new String[]{String.valueOf(paletteItem.getPaletteId())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Opens a gap at targetPosition by adding one to every palette whose order is at or above it:
     * orders 0, 1, 2 with target 1 become 0, 2, 3. A null list is replaced by the palettes loaded
     * from the database; otherwise the orders held by the given items are used, not re-read.
     */
    public final void shiftPalettePositions(int targetPosition, ArrayList<ColorPaletteItem> paletteList) {
        if (paletteList == null) {
            paletteList = loadAllPalettes().palettes;
        }
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            for (ColorPaletteItem palette : paletteList) {
                if (palette.getOrder() >= targetPosition) {
                    ContentValues paletteValues = new ContentValues();
                    paletteValues.put("palette_position", palette.getOrder() + 1);
                    db.update("ColorPalette", paletteValues, "palette_id = ?", new String[]{String.valueOf(palette.getPaletteId())});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies the current chip row into ContentValues, or returns null when the cursor lacks one of
     * the three columns, since getColumnIndexOrThrow throws IllegalArgumentException for a missing
     * name.
     */
    public static final ContentValues toColorChipValues(Cursor cursor) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("color_chip_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("color_chip_id"))));
            contentValues.put("color_chip_hue", cursor.getString(cursor.getColumnIndexOrThrow("color_chip_hue")));
            contentValues.put("color_chip_is_enabled", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("color_chip_is_enabled"))));
            return contentValues;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Same as toColorChipValues for a palette row, covering the four palette columns and chip
     * columns 1 through 16; any missing column gives null.
     */
    public static final ContentValues toPaletteValues(Cursor cursor) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("palette_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("palette_id"))));
            contentValues.put("palette_name", cursor.getString(cursor.getColumnIndexOrThrow("palette_name")));
            contentValues.put("palette_position", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("palette_position"))));
            contentValues.put("palette_is_favorite", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("palette_is_favorite"))));
            for (int i = 1; i < 17; i++) {
                contentValues.put(BrushSettingsManager.colorChipColumnName(i), Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(BrushSettingsManager.colorChipColumnName(i)))));
            }
            return contentValues;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }
}
