/*
 * Runs one of five background jobs. The job is chosen by kind and fed by the untyped target,
 * payload and extra fields. Kind 0 draws a brush preview into a bitmap and writes it to a file as
 * PNG. Kinds 1 and 2 copy or create a color palette row in SQLite inside a transaction, then shift
 * the positions of the existing palettes. Kind 3 copies a bitmap to the clipboard. Any other kind
 * loads an image from a path or Uri, corrects its rotation, rescales it and records the canvas
 * size in preferences. The fields must hold the types each kind casts to, or call throws
 * ClassCastException. Most jobs catch their own failures and return a fallback result.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlInfo;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import app.brush.manager.BrushSettingsManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.util.Utils2;
import image.ImageUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Callable;

public final class BrushModelTask implements Callable<Object> {
    /**
     * Chooses the branch in call; each case casts target, payload and extra to the types it needs.
     */
    public final int kind;
    public final Object payload, target, extra;

    /**
     * In this overload the String extra comes before the payload, the reverse of the order in the
     * Parcelable overload.
     */
    public BrushModelTask(Object target, String extra, Object payload, int constant) {
        kind = constant;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Overload whose second argument is a Parcelable payload and third an arbitrary extra object.
     */
    public BrushModelTask(Object target, Parcelable payload, Object extra, int constant) {
        kind = constant;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override public final Object call() throws IOException{
        Object body;

        switch (kind) {
            case 0:

                BrushItem brushItem = (BrushItem) target;
                String src = (String) extra;
                Bitmap preview = (Bitmap) payload;

                // Attribute info is loaded only when missing and is then stored on the item, so
                // later previews of the same item skip the load.
                if (brushItem.attributeInfo == null) {
                    brushItem.attributeInfo = BrushModelHelper.loadBrushInfo(brushItem);
                }
                // A new SpenSettingBrushInfo is built from the item's info when there is one,
                // otherwise the black default is used; either way its color is then forced to
                // black.
                SpenSettingBrushInfo brushInfo = brushItem.brushInfo != null ? new SpenSettingBrushInfo(brushItem.brushInfo) : BrushUtilsKt.createBlackBrushInfo();

                brushInfo.color = Color.BLACK;
                // try-with-resources closes the stream even when drawing fails. Errors, including
                // UnsatisfiedLinkError from native code, are only logged, and the task still
                // returns true.
                try (FileOutputStream dest = new FileOutputStream(src)) {
                    PenUpApp penUpApp = PenUpApp.instance;
                    raltatia.jvm.internal.m_2.F(penUpApp.getApplicationContext(), preview, brushItem.attributeInfo, brushInfo);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    preview.compress(Bitmap.CompressFormat.PNG, 100, dest);
                    dest.flush();
                } catch (UnsatisfiedLinkError | Exception e) {
                    PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.brush.model.n", PLog.LogCategory.IO, "fail to flush preview file : " + e.getMessage());
                    e.printStackTrace();
                }
                return true;

            case 1:

                com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel colorPaletteModel = (com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel) target;
                com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem sourcePaletteItem = (com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem) payload;
                String name = (String) extra;

                Utils2.checkNotNullParameter(colorPaletteModel, "this$0");
                Utils2.checkNotNullParameter(sourcePaletteItem, "$sourcePaletteItem");
                // The current list is saved before the copy is created and inserted.
                colorPaletteModel.savePaletteList();

                // The copy takes the slot right after its source; for example, a source with order
                // 3 gives the copy order 4.
                com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem newPalette = colorPaletteModel.copyPaletteItem(sourcePaletteItem, name, sourcePaletteItem.getOrder() + 1);
                ArrayList paletteList = colorPaletteModel.paletteData.palettes;
                com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase helper = colorPaletteModel.dbHelper;

                helper.getClass();
                // Stays -1 if the insert throws; SQLiteDatabase.insert also returns -1 when the
                // row cannot be inserted.
                long paletteId = -1L;
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();

                try {
                    writableDatabase.beginTransaction();

                    ContentValues values = helper.paletteToValues(newPalette);

                    paletteId = writableDatabase.insert("ColorPalette", null, values);
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // endTransaction commits only when setTransactionSuccessful was reached;
                    // otherwise the insert is rolled back.
                    writableDatabase.endTransaction();
                }

                // Existing positions are shifted only after a successful insert, and outside the
                // transaction.
                if (paletteId != -1L) {
                    helper.shiftPalettePositions(newPalette.getOrder(), paletteList);
                }
                // Whatever the outcome, the palette data is reloaded from the database, stored on
                // the model and returned.
                return colorPaletteModel.paletteData = helper.loadAllPalettes();

            case 2:

                com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel target3 = (com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel) target;
                String extraData = (String) extra;
                body = payload;

                Utils2.checkNotNullParameter(target3, "this$0");
                Utils2.checkNotNullParameter(extraData, "$name");
                Utils2.checkNotNullParameter(body, "$colorDefault");

                ArrayList paletteResult2 = target3.paletteData.palettes;
                com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase hlper = target3.dbHelper;
                hlper.getClass();

                // Row ids of the 16 new color chips, one for each chip column of the palette row.
                long chipIds[] = new long[16];

                int result = -1;
                SQLiteDatabase palette = hlper.getWritableDatabase();
                // When no writable database is returned, nothing is inserted and -1 is returned.
                if (palette != null) {
                    try {
                        palette.beginTransaction();

                        // Create 16 chips with the default hue, then link them to the new palette
                        for (int i = 0; i < 16; i++) {
                            ContentValues valuesChip = new ContentValues();

                            // Every chip gets the same default hue, taken from the payload, which
                            // must be a String, and every chip starts disabled.
                            valuesChip.put("color_chip_hue", (String) body);
                            valuesChip.put("color_chip_is_enabled", 0);

                            long id = hlper.insertColorChip(valuesChip);
                            chipIds[i] = id;
                        }

                        ContentValues valuesPalette = new ContentValues();
                        valuesPalette.put("palette_name", extraData);
                        valuesPalette.put("palette_position", 0);
                        valuesPalette.put("palette_is_favorite", 0);

                        for (int j = 0; j < 16; j++) {
                            // Chip columns are numbered from 1, so chipIds[0] goes into column 1
                            // and chipIds[15] into column 16.
                            int column = j + 1;
                            BrushSettingsManager companion = com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase.defaultColor;
                            valuesPalette.put(BrushSettingsManager.getChipColumn(column), chipIds[j]);
                        }

                        long paletteId2 = palette.insert("ColorPalette", null, valuesPalette);
                        palette.setTransactionSuccessful();
                        // The row id is narrowed to int; the -1 that insert returns on failure is
                        // kept as -1.
                        result = (int)paletteId2;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    } finally {
                        palette.endTransaction();
                    }
                }
                // Shifts existing palettes so the new one can take position 0. This runs after
                // the transaction and only when the palette row was inserted.
                if (result != -1) {
                    hlper.shiftPalettePositions(0, paletteResult2);
                }
                // The new palette's row id, or -1 when no row was inserted.
                return result;

            case 3:

                com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel clipboardModel = (com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel) target;
                Bitmap b = (Bitmap) payload;
                SpenPaintingControlInfo info = (SpenPaintingControlInfo) extra;

                int flags = com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel.DEFAULT_FLAGS;

                // Stays false when copying runs out of memory; that error is logged instead of
                // thrown.
                Boolean ret = false;
                try {
                    ret = clipboardModel.copyBitmapToClipboard(b, info);
                } catch (OutOfMemoryError outOfMemoryError) {
                    PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.model.c", PLog.LogCategory.IO, "Failed to copy bitmap to clipboard : " + outOfMemoryError.getMessage());
                }
                return ret;

            default:

                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) target;
                String l = (String) extra;
                Uri uri = (Uri) payload;

                int noFlag = com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel.NONE;

                // Decodes from the path first, with options from getDecodeOptions for a 2400
                // limit, and falls back to the content Uri only when that gives null.
                Bitmap source = BitmapFactory.decodeFile(l, Utils2.getDecodeOptions(2400, l));
                if (source == null && uri != null) {
                    // getBitmap can throw IOException, which call passes on to its caller.
                    source = MediaStore.Images.Media.getBitmap(PenUpApp.instance.getContentResolver(), uri);
                }

                Object result2 = null;

                if (source == null) {
                    result2 = Optional.empty();
                } else {
                    // The EXIF rotation is read from the path even when the bitmap came from the
                    // Uri.
                    int orientation2 = (int) Utils2.getExifRotation(l);
                    if (orientation2 != 0) {
                        source = ImageUtils.rotateBitmap(source, orientation2);
                    }

                    int originalWidth = source.getWidth();
                    int originalHeight = source.getHeight();

                    // Scale small images up to 128 on the short side, large ones down to 2400 on the long side
                    double scale = 1.0;
                    // Example: 100x300 gives scale 1.28 and 128x384, and 4800x3000 gives scale 0.5
                    // and 2400x1500. A short side under 128 scales the image up even when the
                    // other side exceeds 2400.
                    if (originalWidth < 128 || originalHeight < 128) {
                        scale = 128.0 / (originalWidth < originalHeight ? originalWidth : originalHeight);
                    } else if (originalWidth > 2400 || originalHeight > 2400) {
                        int maxDimension = originalWidth > originalHeight ? originalWidth : originalHeight;
                        scale = 2400.0 / maxDimension;
                    }

                    int scaledWidth, scaledHeight;
                    try {
                        // Math.round returns a long, and toIntExact throws ArithmeticException
                        // when it overflows int; the empty result is then returned.
                        scaledWidth = Math.toIntExact(Math.round(originalWidth * scale));
                        scaledHeight = Math.toIntExact(Math.round(originalHeight * scale));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return result2;
                    }
                    Enums.CanvasSizePresets preset = Enums.CanvasSizePresets.get(scaledWidth, scaledHeight);

                    // With no matching preset, option 0 is stored along with the custom width and
                    // height; with a match, only the preset's index is stored.
                    if (preset == null) {
                        int presetValue = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
                        PreferenceStores.preferences.putInt(0, "KEY_LAST_USED_CANVAS_OPTION");
                        PreferenceStores.preferences.putInt(scaledWidth, "KEY_LAST_USED_CANVAS_CUSTOM_WIDTH");
                        PreferenceStores.preferences.putInt(scaledHeight, "KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT");
                    } else {
                        int presetIndex = preset.getIndex();
                        int viewDefault = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
                        PreferenceStores.preferences.putInt(presetIndex, "KEY_LAST_USED_CANVAS_OPTION");
                    }

                    // The final size is stored in both cases before the bitmap is returned inside
                    // an Optional.
                    PreferenceStores.preferences.putInt(scaledWidth, "KEY_LAST_USED_CANVAS_WIDTH");
                    PreferenceStores.preferences.putInt(scaledHeight, "KEY_LAST_USED_CANVAS_HEIGHT");
                    result2 = Optional.of(source);
                }

                return result2;
        }
    }
}
