/*
 * Runs one of two palette reads against ColorPaletteDatabase, chosen by the type given at
 * construction, and writes the outcome into the model's shared paletteData. Type 0 copies both
 * lists from loadAllPalettes into paletteData and returns it. Any other type reads only the
 * favorite rows inside a transaction and replaces paletteData.favoritePalettes with them.
 * paletteData is changed in place, so anyone holding that object sees the new lists.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import raltatia.reflect.AppUtils;
import app.util.Utils2;

public final class FavoritePaletteLoader implements Callable {
    public final int type;
    public final ColorPaletteModel model;

    public FavoritePaletteLoader(ColorPaletteModel colorPaletteModel, int type) {
        this.type = type;
        this.model = colorPaletteModel;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                Utils2.checkNotNullParameter(this.model, "this$0");
                // Reads the full list and the favorite list in one call; only the list references
                // are assigned below, so paletteData ends up sharing these lists with this result.
                ColorPaletteQueryResult loadAllPalettes = this.model.dbHelper.loadAllPalettes();
                ColorPaletteQueryResult paletteData = this.model.paletteData;
                ArrayList palettes = loadAllPalettes.palettes;
                // getClass() throws NullPointerException here if paletteData is null, before any
                // field is assigned.
                paletteData.getClass();
                Utils2.checkNotNullParameter(palettes, "<set-?>");
                paletteData.palettes = palettes;
                ColorPaletteQueryResult favoriteData = this.model.paletteData;
                ArrayList favorites = loadAllPalettes.favoritePalettes;
                favoriteData.getClass();
                Utils2.checkNotNullParameter(favorites, "<set-?>");
                favoriteData.favoritePalettes = favorites;
                return this.model.paletteData;
            default:
                Utils2.checkNotNullParameter(this.model, "this$0");
                ColorPaletteDatabase colorPaletteDatabase = this.model.dbHelper;
                SQLiteDatabase writableDatabase = colorPaletteDatabase.getWritableDatabase();
                ArrayList favoriteList = new ArrayList();
                try {
                    writableDatabase.beginTransaction();
                    String[] selectionArgs = {"1"};
                    // Picks rows whose favorite flag is stored as "1", ordered by
                    // palette_position, so the list follows the saved position order.
                    Cursor cursor = writableDatabase.query("ColorPalette", null, "palette_is_favorite = ?", selectionArgs, null, null, "palette_position");
                    try {
                        while (cursor.moveToNext()) {
                            favoriteList.add(colorPaletteDatabase.readPalette(cursor));
                        }
                    } catch (Throwable th) {
                        // Close the cursor before passing the failure on
                        AppUtils.closeFinally(cursor, th);
                        throw th;
                    }
                    AppUtils.closeFinally(cursor, null);
                    // Reached only when every row was read; if reading throws, the cursor is
                    // closed, the exception lands in the outer catch and the transaction ends
                    // without being marked successful.
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
                ColorPaletteQueryResult favoriteResult = this.model.paletteData;
                favoriteResult.getClass();
                // Replaced even after a failure, when the list holds only the rows read before it,
                // possibly none; the list itself is returned rather than paletteData.
                favoriteResult.favoritePalettes = favoriteList;
                return favoriteList;
        }
    }
}
