/*
 * Sets or clears a palette's favorite flag in the database, then brings the model's shared
 * paletteData into line and returns it. The flag is stored as "1" or "0" in palette_is_favorite.
 * The palette is then reread with loadPalette, and the matching item in the full list gets the new
 * flag. The favorite list then either gains the reread palette and is resorted, or loses the
 * entries the id matcher selects.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.Callable;

import raltatia.collections.ListSorter;
import app.util.Utils2;

public final class PaletteFavoriteCallable implements Callable {
    public final boolean favorite;
    public final ColorPaletteModel model;
    public final int paletteId;

    public PaletteFavoriteCallable(ColorPaletteModel colorPaletteModel, int paletteId, boolean favorite) {
        this.model = colorPaletteModel;
        this.paletteId = paletteId;
        this.favorite = favorite;
    }

    @Override
    public final Object call() {
        Utils2.checkNotNullParameter(this.model, "this$0");
        ColorPaletteDatabase colorPaletteDatabase = this.model.dbHelper;
        SQLiteDatabase writableDatabase = colorPaletteDatabase.getWritableDatabase();
        // When no writable database is returned, the update is skipped, but the reload and the
        // in-memory changes still run.
        if (writableDatabase != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("palette_is_favorite", this.favorite ? "1" : "0");
            String[] whereArgs = {String.valueOf(this.paletteId)};
            try {
                writableDatabase.beginTransaction();
                writableDatabase.update("ColorPalette", contentValues, "palette_id = ?", whereArgs);
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writableDatabase.endTransaction();
            }
        }
        // Read after the update so the appended item reflects the stored row; may be null, in
        // which case nothing is appended.
        ColorPaletteItem loadPalette = colorPaletteDatabase.loadPalette(this.paletteId);
        ArrayList arrayList = (ArrayList) this.model.paletteData.palettes;
        int id = this.paletteId;
        boolean isFavorite = this.favorite;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ColorPaletteItem colorPaletteItem = (ColorPaletteItem) it.next();
            if (colorPaletteItem.getPaletteId() == id) {
                colorPaletteItem.setFavorite(isFavorite);
                break;
            }
        }
        if (this.favorite) {
            ArrayList favoritePalettes = (ArrayList) this.model.paletteData.favoritePalettes;
            if (loadPalette != null) {
                // The list is appended to without checking for an existing entry with this id.
                favoritePalettes.add(loadPalette);
            }
            ArrayList sortedFavorites = (ArrayList) this.model.paletteData.favoritePalettes;
            PaletteOrderProperty colorPaletteModel$updatePaletteFavorite$1$1 = PaletteOrderProperty.INSTANCE;
            // The key comes from PaletteOrderProperty through
            // IntFunctionAdapter type 0.
            Comparator comparingInt = Comparator.comparingInt(new IntFunctionAdapter(0, colorPaletteModel$updatePaletteFavorite$1$1));
            Utils2.requireNotNullMessage(comparingInt, "comparingInt(...)");
            // Sorts ascending by the int key, so the new entry moves from the end of the list to
            // its keyed place.
            ListSorter.sortWith(sortedFavorites, comparingInt);
        } else {
            ArrayList favoritePalettes = (ArrayList) this.model.paletteData.favoritePalettes;
            PaletteFavoriteIdMatcher colorPaletteModel$updatePaletteFavorite$1$2 = new PaletteFavoriteIdMatcher(this.paletteId);
            // Type 4 of PredicateAdapter behaves like every other type: it returns the matcher's
            // Boolean result.
            favoritePalettes.removeIf(new PredicateAdapter(4, colorPaletteModel$updatePaletteFavorite$1$2));
        }
        return this.model.paletteData;
    }
}
