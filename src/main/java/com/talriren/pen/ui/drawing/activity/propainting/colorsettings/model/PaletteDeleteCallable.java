/*
 * Deletes a palette or loads one, chosen by the type given at construction, both keyed by
 * paletteId. Type 0 calls savePaletteList, deletes the palette's color chips and its row in one
 * transaction, and shifts later palettes down one position in a second transaction. It then
 * removes the id from both in-memory lists of paletteData and returns that object. Any other type
 * returns dbHelper.loadPalette for the id.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import app.util.Utils2;

public final class PaletteDeleteCallable implements Callable {
    public final int type;
    public final ColorPaletteModel model;
    public final int paletteId;

    public PaletteDeleteCallable(ColorPaletteModel colorPaletteModel, int paletteId, int type) {
        this.type = type;
        this.model = colorPaletteModel;
        this.paletteId = paletteId;
    }

    @Override
    public final Object call() {
        int deletedCount;
        switch (this.type) {
            case 0:
                Utils2.checkNotNullParameter(this.model, "this$0");
                this.model.savePaletteList();
                // If no palette has this id, the database steps are skipped but the in-memory
                // removal below still runs.
                ColorPaletteItem findPaletteById = this.model.findPaletteById(this.paletteId);
                if (findPaletteById != null) {
                    ArrayList arrayList = (ArrayList) this.model.paletteData.palettes;
                    ColorPaletteDatabase colorPaletteDatabase = this.model.dbHelper;
                    // getClass() throws NullPointerException if dbHelper is null.
                    colorPaletteDatabase.getClass();
                    SQLiteDatabase writableDatabase = colorPaletteDatabase.getWritableDatabase();
                    deletedCount = -1;
                    try {
                        writableDatabase.beginTransaction();
                        ArrayList colorChipList = findPaletteById.getColorChipList();
                        // With a null chip list nothing is deleted, the transaction is not marked
                        // successful and deletedCount stays -1, which skips the reordering.
                        if (colorChipList != null) {
                            Iterator it = colorChipList.iterator();
                            while (it.hasNext()) {
                                ColorChip colorChip = (ColorChip) it.next();
                                writableDatabase.delete("ColorChip", "color_chip_id = ?", new String[]{String.valueOf(colorChip.colorId)});
                            }
                            // Holds the number of palette rows removed, so it is 0 rather than -1
                            // when the row was already gone, and the reordering still runs.
                            deletedCount = writableDatabase.delete("ColorPalette", "palette_id = ?", new String[]{String.valueOf(this.paletteId)});
                            writableDatabase.setTransactionSuccessful();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        writableDatabase.endTransaction();
                    }
                    // Shift the palettes behind the deleted one up by one position
                    if (deletedCount >= 0) {
                        int order = findPaletteById.getOrder();
                        if (arrayList == null) {
                            // Falls back to the database's list when the model holds none.
                            arrayList = colorPaletteDatabase.loadAllPalettes().palettes;
                        }
                        SQLiteDatabase reorderDatabase = colorPaletteDatabase.getWritableDatabase();
                        try {
                            reorderDatabase.beginTransaction();
                            for (ColorPaletteItem colorPaletteItem : (ArrayList<ColorPaletteItem>) arrayList) {
                                // Example: deleting the palette at order 2 moves the palettes at 3
                                // and 4 to 2 and 3; only database rows change, and the in-memory
                                // items keep their old order values.
                                if (colorPaletteItem.getOrder() > order) {
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("palette_position", Integer.valueOf(colorPaletteItem.getOrder() - 1));
                                    reorderDatabase.update("ColorPalette", contentValues, "palette_id = ?", new String[]{String.valueOf(colorPaletteItem.getPaletteId())});
                                }
                            }
                            reorderDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            reorderDatabase.endTransaction();
                        }
                    }
                }
                ArrayList palettes = (ArrayList) this.model.paletteData.palettes;
                PaletteIdMatcher colorPaletteModel$deletePalette$1$2 = new PaletteIdMatcher(this.paletteId);
                // Removal from both lists happens whatever the database outcome was.
                palettes.removeIf(new PredicateAdapter(0, colorPaletteModel$deletePalette$1$2));
                ArrayList favoritePalettes = (ArrayList) this.model.paletteData.favoritePalettes;
                PaletteIdMatcherSecond colorPaletteModel$deletePalette$1$3 = new PaletteIdMatcherSecond(this.paletteId);
                favoritePalettes.removeIf(new PredicateAdapter(1, colorPaletteModel$deletePalette$1$3));
                return this.model.paletteData;
            default:
                Utils2.checkNotNullParameter(this.model, "this$0");
                // Reads straight from the database without touching paletteData.
                return this.model.dbHelper.loadPalette(this.paletteId);
        }
    }
}
