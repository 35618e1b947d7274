/*
 * Runs one of two background jobs, chosen by the constructor used. The model constructor sets type
 * 0, which renames a palette in the database and then in the model's in-memory list. The
 * controller constructor sets type 1, which decodes an image file for a layer. The rename returns
 * the model's shared paletteData; the decode returns a Pair of the bitmap and the result of
 * ProPaintingController.centerBitmap, or a Pair of two nulls when nothing could be decoded.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import app.canvas.ProPaintingController;
import image.ImageUtils;
import app.util.Utils2;

public final class PaletteCallable implements Callable {
    public final int intArg;
    public final Object target;
    public final int type;
    public final String stringArg;

    public PaletteCallable(ColorPaletteModel colorPaletteModel, int paletteId, String newName) {
        this.type = 0;
        this.target = colorPaletteModel;
        this.intArg = paletteId;
        this.stringArg = newName;
    }

    public PaletteCallable(ProPaintingController proPaintingController, String path, int layerIndex) {
        this.type = 1;
        this.target = proPaintingController;
        this.stringArg = path;
        this.intArg = layerIndex;
    }

    @Override
    public final Object call() {
        Pair pair;
        // 0: rename a palette, otherwise: decode an image file for a layer
        switch (this.type) {
            case 0:
                String newName = this.stringArg;
                int paletteId = this.intArg;
                Object obj = this.target;
                ColorPaletteModel colorPaletteModel = (ColorPaletteModel) obj;
                Utils2.checkNotNullParameter(colorPaletteModel, "this$0");
                Utils2.checkNotNullParameter(newName, "$newName");
                SQLiteOpenHelper sQLiteOpenHelper = colorPaletteModel.dbHelper;
                // getClass() throws NullPointerException if dbHelper is null.
                sQLiteOpenHelper.getClass();
                SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("palette_name", newName);
                try {
                    writableDatabase.beginTransaction();
                    // An exception here is only printed, so the in-memory rename below runs
                    // whether or not the row was updated.
                    writableDatabase.update("ColorPalette", contentValues, "palette_id = ?", new String[]{String.valueOf(paletteId)});
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
                ArrayList arrayList = (ArrayList) colorPaletteModel.paletteData.palettes;
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ColorPaletteItem colorPaletteItem = (ColorPaletteItem) it.next();
                    // Only the first item with this id is renamed; if none matches, the list is
                    // left as it is.
                    if (colorPaletteItem.getPaletteId() == paletteId) {
                        colorPaletteItem.setName(newName);
                        break;
                    }
                }
                return colorPaletteModel.paletteData;
            default:
                ProPaintingController proPaintingController = (ProPaintingController) this.target;
                // With no painting view or no path, nothing is decoded and no layer is selected.
                if (proPaintingController.paintingView == null || this.stringArg == null) {
                    pair = new Pair(null, null);
                } else {
                    try {
                        Bitmap decodeFile = BitmapFactory.decodeFile(this.stringArg);
                        // BitmapFactory.decodeFile returns null for a missing or undecodable file,
                        // which yields the empty Pair.
                        if (decodeFile == null) {
                            pair = new Pair(null, null);
                        } else {
                            // The layer is selected before any scaling, so it stays selected even
                            // if a later step throws.
                            proPaintingController.selectLayer(this.intArg);
                            // Downscale bitmaps that take more than 400,000,000 bytes
                            if (decodeFile.getAllocationByteCount() > 400000000) {
                                // The factor is the byte limit divided by the current size, e.g.
                                // an 800,000,000-byte bitmap gives 0.5; bitmaps at or under the
                                // limit are passed on unchanged.
                                decodeFile = ImageUtils.scaleBitmap(decodeFile, 400000000.0f / decodeFile.getAllocationByteCount());
                            }
                            pair = new Pair(decodeFile, proPaintingController.centerBitmap(decodeFile));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pair = new Pair(null, null);
                    }
                }
                return pair;
        }
    }
}
