/*
 * Runs one palette storage job chosen by action against the model's dbHelper and paletteData: 0
 * stores a new order and reloads, 1 deletes palettes with their chips and renumbers the rest, 2
 * rewrites sixteen chips, and any other value inserts copies of palettes. The element type of
 * items follows the action: ColorChip objects for 2, ColorPaletteItem otherwise. Action 2 returns
 * an Integer row count or -1; the other actions return the model's shared paletteData object.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import app.drawing.actions.DrawingActionConsumer;
import app.brush.PaletteSelectionBuilder;
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.StringIdCollector;
import raltatia.jvm.internal.r_2;

public final class ColorPaletteTask implements Callable {
    public final ColorPaletteModel repository;
    public final ArrayList items;
    public final int action;

    public ColorPaletteTask(ColorPaletteModel colorPaletteModel, ArrayList list, int action) {
        this.action = action;
        this.repository = colorPaletteModel;
        this.items = list;
    }

    @Override
    public final Object call() {
        switch (action) {
            case 0: {
                // Stores the new order and reloads the palettes
                ColorPaletteModel model = repository;
                ArrayList list = items;
                model.dbHelper.updatePalettePositions(list);
                ColorPaletteQueryResult newPaletteData = model.dbHelper.loadAllPalettes();
                ArrayList<ColorPaletteItem> palettes = newPaletteData.palettes;
                ColorPaletteQueryResult finalPalettes = model.paletteData;
                // The new lists are put into the model's existing paletteData object rather than a
                // new one, so anything already holding that object sees the new order.
                finalPalettes.palettes = palettes;
                ArrayList<ColorPaletteItem> favoritePalettes = newPaletteData.favoritePalettes;
                ColorPaletteQueryResult finalPalettes1 = model.paletteData;
                finalPalettes1.favoritePalettes = favoritePalettes;
                return model.paletteData;
            }
            case 1: {
                // Deletes palettes with their chips and renumbers the remaining ones
                ColorPaletteModel model = repository;
                ArrayList deletePaletteList = items;
                model.savePaletteList();
                ColorPaletteDatabase dbHelper = model.dbHelper;
                // Starts at -1 and adds the palette rows each delete removes, so it reaches 0 or
                // more only when at least one palette row went away: deleting two existing
                // palettes gives -1 + 1 + 1 = 1, while an empty list leaves -1 and skips
                // renumbering.
                int deletePositions = -1;
                // Set when a palette has no chips; the deletion is then not committed
                boolean missingChips = false;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {
                    db.beginTransaction();
                    Iterator it = deletePaletteList.iterator();
                    while (it.hasNext()) {
                        ColorPaletteItem palette = (ColorPaletteItem) it.next();
                        ArrayList<ColorChip> colorChips = palette.getColorChipList();
                        if (colorChips == null) {
                            missingChips = true;
                            // Breaking leaves the transaction unmarked, so endTransaction rolls
                            // back the chip and palette deletes already done for earlier items.
                            break;
                        }
                        Iterator<ColorChip> it2 = colorChips.iterator();
                        while (it2.hasNext()) {
                            // Chips are removed by the ids held in memory, since the palette table
                            // has no cascading link to ColorChip.
                            db.delete("ColorChip", "color_chip_id = ?", new String[]{String.valueOf(it2.next().colorId)});
                        }
                        deletePositions += db.delete("ColorPalette", "palette_id = ?", new String[]{String.valueOf(palette.getPaletteId())});
                    }
                    if (!missingChips) {
                        db.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                // Renumbers the remaining palettes 0 to n-1 in their loaded order in a separate
                // transaction, so positions 0, 2, 3 left after deleting position 1 become 0, 1, 2.
                if (!missingChips && deletePositions >= 0) {
                    ArrayList<ColorPaletteItem> newPaletteList = dbHelper.loadAllPalettes().palettes;
                    SQLiteDatabase db2 = dbHelper.getWritableDatabase();
                    try {
                        db2.beginTransaction();
                        int size = newPaletteList.size();
                        for (int i = 0; i < size; i++) {
                            ColorPaletteItem paletteItem = newPaletteList.get(i);
                            ContentValues values = new ContentValues();
                            values.put("palette_position", i);
                            db2.update("ColorPalette", values, "palette_id = ?", new String[]{String.valueOf(paletteItem.getPaletteId())});
                        }
                        db2.setTransactionSuccessful();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    } finally {
                        db2.endTransaction();
                    }
                }
                // Runs for every item in the delete list, whether or not the deletion was
                // committed.
                deletePaletteList.forEach(new DraftItemTask(model, 6));
                return model.paletteData;
            }
            case 2: {
                // Updates the 16 color chips and returns the number of changed rows
                ColorPaletteModel model = repository;
                ArrayList colorChipItems = items;
                int result = 0;
                SQLiteDatabase db3 = model.dbHelper.getWritableDatabase();
                if (db3 == null) {
                    return -1;
                }
                try {
                    db3.beginTransaction();
                    // Takes exactly the first sixteen items; a shorter list throws inside the try,
                    // the transaction is rolled back and the count reached so far is returned.
                    for (int i2 = 0; i2 < 16; i2++) {
                        Object item = colorChipItems.get(i2);
                        ColorChip colorChip = (ColorChip) item;
                        String colorHex = r_2.j(colorChip.color, true);
                        int enabled = colorChip.enabled ? 1 : 0;
                        ContentValues values2 = new ContentValues();
                        values2.put("color_chip_hue", colorHex);
                        values2.put("color_chip_is_enabled", enabled);
                        // Each chip is matched by colorId and adds the rows it changed, so a full
                        // run over existing chips returns 16.
                        result += db3.update("ColorChip", values2, "color_chip_id = ?", new String[]{String.valueOf(colorChip.colorId)});
                    }
                    db3.setTransactionSuccessful();
                    // The finally block ends the transaction after this value is computed but
                    // before the caller receives it.
                    return result;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return result;
                } finally {
                    db3.endTransaction();
                }
            }
            default: {
                // Inserts copies of the source palettes and appends them to the loaded list
                ColorPaletteModel model = repository;
                ArrayList sourcePaletteItemList = items;
                model.savePaletteList();
                ArrayList newPalettes = new ArrayList();
                // Starts at the number of palettes already loaded, for example 5 when five exist;
                // it and newPalettes go to DrawingActionConsumer, and newPalettes is what gets
                // inserted below.
                AtomicInteger index = new AtomicInteger(model.paletteData.palettes.size());
                sourcePaletteItemList.forEach(new DrawingActionConsumer(model, 3, index, newPalettes));
                ColorPaletteDatabase dbHelper2 = model.dbHelper;
                SQLiteDatabase db4 = dbHelper2.getWritableDatabase();
                // There is no catch here: a failure in paletteToValues or insert ends the
                // transaction unmarked, rolling back every chip and palette insert, and propagates
                // out of call().
                db4.beginTransaction();
                ArrayList newPalIds = new ArrayList();
                try {
                    Iterator it3 = newPalettes.iterator();
                    while (it3.hasNext()) {
                        ColorPaletteItem paletteItem3 = (ColorPaletteItem) it3.next();
                        // paletteToValues inserts the sixteen chips through the same helper's
                        // database on this thread, so they join this transaction; the id added is
                        // -1 if the palette insert fails.
                        newPalIds.add(db4.insert("ColorPalette", null, dbHelper2.paletteToValues(paletteItem3)));
                    }
                    db4.setTransactionSuccessful();
                } finally {
                    db4.endTransaction();
                }
                ArrayList palettes2 = new ArrayList();
                if (!newPalIds.isEmpty()) {
                    SQLiteDatabase db5 = dbHelper2.getWritableDatabase();
                    ArrayList whereArgs = new ArrayList();
                    newPalIds.forEach(new StringIdCollector(whereArgs, 4));
                    // Selection over all inserted ids; the trailing 4-character separator is cut off
                    StringBuilder queryStringBuilder = new StringBuilder();
                    whereArgs.forEach(new PaletteSelectionBuilder(queryStringBuilder, 1));
                    String queryString = queryStringBuilder.substring(0, queryStringBuilder.length() - 4);
                    // The ids are inline in the selection, so no selection arguments are passed,
                    // and no ordering is given.
                    try (Cursor cursor = db5.query("ColorPalette", null, queryString, null, null, null, null)) {
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                palettes2.add(dbHelper2.readPalette(cursor));
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                // Only the in-memory palettes list grows; favoritePalettes is left as it was.
                model.paletteData.palettes.addAll(palettes2);
                return model.paletteData;
            }
        }
    }
}
