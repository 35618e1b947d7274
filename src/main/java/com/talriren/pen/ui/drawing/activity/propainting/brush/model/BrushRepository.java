/*
 * Saves and loads brushes for the painting screen. It turns the pen SDK's brush attribute object
 * into a BrushSettings tree, writes it as pretty-printed JSON into one folder per brush, and adds
 * shape, grain and preview images to the same folder. A brush's folder is always its jsonPath cut
 * at the last slash, so saveBrush, deleteBrush and applyBrushInfo all expect jsonPath to be a
 * slash-separated path. Loading returns an observable that zips a file-side task with a database
 * query for the same category. Order and category writes run as subscriptions held in disposables,
 * and the last used category lives in preferences under one key shared by its getter and setter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.google.gson.GsonBuilder;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushToolAttributeSettingUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushSettings;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushSettingsData;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushToolInfoUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushParams;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FlagFloatSet4;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FlagFloatSet6;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FlagFloatSet7;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FloatSet5A;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FloatSet5B;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FloatSet5C;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.FloatSet5D;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.GrainAttribute;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.ColorTiltAttribute;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.ColorPressureAttribute;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.DynamicAttribute;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.Vector3Params;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.StrokePathAttribute;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.WetMixAttribute;
import app.brush.BrushCategoryQuery;
import app.brush.BrushLibraryDatabase;
import common.CommonUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import mainthread.MainThreadScheduler;
import io.reactivex.ObservableSource;
import schedulers.IoScheduler;

import io.reactivex.internal.operators.observable.ZipArrayObservable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Holds the Context weakly and the database helper strongly. The static helpers use neither, so
 * they can be called without an instance.
 */
public final class BrushRepository {

    /**
     * Same folder name that getLastUsedBrushCategory falls back to when nothing usable is stored.
     */
    public static final String penFolderName = Enums.Category.PEN.getFolderName();
    /**
     * Weak, so the repository does not by itself keep the Context from being collected.
     * savePreview reads it back and may get null once the Context is gone.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Collects the subscriptions started by updateBrushOrder and saveCategory so they can be
     * disposed of together.
     */
    public final io.reactivex.disposables.DisposableGroup disposables = new io.reactivex.disposables.DisposableGroup();

    /**
     * Built from the same Context at construction. deleteBrush, loadBrushes, insertBrush,
     * updateBrushOrder and saveCategory all reach the database through it.
     */
    public final BrushLibraryDatabase dbHelper;

    public BrushRepository(Context context) {
        contextRef = new WeakReference<>(context);
        dbHelper = new BrushLibraryDatabase(context);
    }

    /**
     * Builds a BrushSettings by copying each attribute group of brAttrInfo field by field,
     * fetching each group with its getter and storing it back with its setter. It is not free of
     * side effects: the shape and grain bitmaps are written to disk under brushDirPath with the
     * given file names. The paths returned by saveBitmapToFile are what the settings keep, and
     * enum-valued SDK fields become integer indices.
     */
    public static BrushSettings toBrushSettings(SpenSettingBrushAttributeInfo brAttrInfo, String brushDirPath, String shapeBitmapFileName, String grainBitmapPath) {
        BrushSettings brushSettings = new BrushSettings();

        StrokePathAttribute strokePathAttribute = brushSettings.getStrokePathAttribute();
        strokePathAttribute.spacing = brAttrInfo.strokePathAttribute.spacing;
        strokePathAttribute.jitter = brAttrInfo.strokePathAttribute.jitter;
        strokePathAttribute.fallOff = brAttrInfo.strokePathAttribute.fallOff;
        brushSettings.setStrokePathAttribute(strokePathAttribute);

        FloatSet5A stabilizationAttribute = brushSettings.getStabilizationAttribute();
        stabilizationAttribute.streamLineAmount = brAttrInfo.stabilizationAttribute.streamLineAmount;
        stabilizationAttribute.streamLinePressure = brAttrInfo.stabilizationAttribute.streamLinePressure;
        stabilizationAttribute.stabilizationAmount = brAttrInfo.stabilizationAttribute.stabilizationAmount;
        stabilizationAttribute.motionFilteringAmount = brAttrInfo.stabilizationAttribute.motionFilteringAmount;
        stabilizationAttribute.motionFilteringExpression = brAttrInfo.stabilizationAttribute.motionFilteringExpression;
        brushSettings.setStabilizationAttribute(stabilizationAttribute);

        FlagFloatSet6 penTaperAttribute = brushSettings.getPenTaperAttribute();
        penTaperAttribute.frontTipSize = brAttrInfo.penTaperAttribute.frontTipSize;
        penTaperAttribute.endTipSize = brAttrInfo.penTaperAttribute.endTipSize;
        penTaperAttribute.size = brAttrInfo.penTaperAttribute.size;
        penTaperAttribute.opacity = brAttrInfo.penTaperAttribute.opacity;
        penTaperAttribute.pressure = brAttrInfo.penTaperAttribute.pressure;
        penTaperAttribute.tip = brAttrInfo.penTaperAttribute.tip;
        penTaperAttribute.tipAnimation = brAttrInfo.penTaperAttribute.tipAnimation;
        brushSettings.setPenTaperAttribute(penTaperAttribute);

        FloatSet5D touchTaperAttribute = brushSettings.getTouchTaperAttribute();
        touchTaperAttribute.frontTipSize = brAttrInfo.touchTaperAttribute.frontTipSize;
        touchTaperAttribute.endTipSize = brAttrInfo.touchTaperAttribute.endTipSize;
        touchTaperAttribute.size = brAttrInfo.touchTaperAttribute.size;
        touchTaperAttribute.opacity = brAttrInfo.touchTaperAttribute.opacity;
        touchTaperAttribute.tip = brAttrInfo.touchTaperAttribute.tip;
        brushSettings.setTouchTaperAttribute(touchTaperAttribute);

        BrushSettingsData shapeAttribute = brushSettings.getShapeAttribute();
        // The target is built from brushDirPath, the separator and shapeBitmapFileName. Whatever
        // path saveBitmapToFile returns is stored in the settings.
        String shapeBitmapPath = BrushToolInfoUtil.saveBitmapToFile(android.support.v4.media.a_2.m(CommonUtils.newStringBuilder(brushDirPath), File.separator, shapeBitmapFileName), brAttrInfo.shapeAttribute.bitmap);
        shapeAttribute.setBitmapPath(shapeBitmapPath);
        shapeAttribute.scatter = brAttrInfo.shapeAttribute.scatter;
        shapeAttribute.rotation = brAttrInfo.shapeAttribute.rotation;
        shapeAttribute.count = brAttrInfo.shapeAttribute.count;
        shapeAttribute.countJitter = brAttrInfo.shapeAttribute.countJitter;
        shapeAttribute.randomized = brAttrInfo.shapeAttribute.randomized;
        shapeAttribute.azimuth = brAttrInfo.shapeAttribute.azimuth;
        shapeAttribute.flipX = brAttrInfo.shapeAttribute.flipX;
        shapeAttribute.flipY = brAttrInfo.shapeAttribute.flipY;
        shapeAttribute.roundness = brAttrInfo.shapeAttribute.roundness;
        shapeAttribute.pressureRoundness = brAttrInfo.shapeAttribute.pressureRoundness;
        shapeAttribute.tiltRoundness = brAttrInfo.shapeAttribute.tiltRoundness;
        brushSettings.setShapeAttribute(shapeAttribute);

        GrainAttribute grainAttribute = brushSettings.getGrainAttribute();
        // Despite its name, grainBitmapPath is a bare file name here, joined to brushDirPath like
        // the shape file. saveBrush passes only the part after the last slash.
        String grainBitmapPath2 = BrushToolInfoUtil.saveBitmapToFile(android.support.v4.media.a_2.A(brushDirPath, File.separator, grainBitmapPath), brAttrInfo.grainAttribute.bitmap);
        grainAttribute.setBitmapPath(grainBitmapPath2);
        grainAttribute.movement = brAttrInfo.grainAttribute.movement;
        grainAttribute.scale = brAttrInfo.grainAttribute.scale;
        grainAttribute.rotation = brAttrInfo.grainAttribute.rotation;
        grainAttribute.depth = brAttrInfo.grainAttribute.depth;
        grainAttribute.depthMinimum = brAttrInfo.grainAttribute.depthMinimum;
        grainAttribute.depthJitter = brAttrInfo.grainAttribute.depthJitter;
        grainAttribute.offsetJitter = brAttrInfo.grainAttribute.offsetJitter;
        // Blend modes are stored as indices from BrushToolAttributeSettingUtil, not as SDK enum values.
        grainAttribute.blendMode = BrushToolAttributeSettingUtil.indexOfBlendMode(brAttrInfo.grainAttribute.blendMode);
        grainAttribute.brightness = brAttrInfo.grainAttribute.brightness;
        grainAttribute.contrast = brAttrInfo.grainAttribute.contrast;
        grainAttribute.defaultGrain = new retrofit2.NoOpDialogListener();
        brushSettings.setGrainAttribute(grainAttribute);

        BrushParams renderingAttribute = brushSettings.getRenderingAttribute();
        SpenSettingBrushAttributeInfo.PenRenderingMode mode = brAttrInfo.renderingAttribute.mode;
        // The mode becomes its position among the RENDERING_MODE_NAMES keys in insertion order,
        // which is why a LinkedHashMap is expected. With keys in the order A, B, C and mode C, the
        // stored value is 2; a mode missing from the keys gives -1. The cast throws
        // ClassCastException if the map is of another type.
        renderingAttribute.mode = new ArrayList<>(((LinkedHashMap) BrushToolAttributeSettingUtil.RENDERING_MODE_NAMES).keySet()).indexOf(mode);
        renderingAttribute.flow = brAttrInfo.renderingAttribute.flow;
        renderingAttribute.wetEdges = brAttrInfo.renderingAttribute.wetEdges;
        renderingAttribute.burntEdges = brAttrInfo.renderingAttribute.burntEdges;
        // Burnt-edges mode goes through the same blend-mode index lookup as the rendering and
        // grain blend modes.
        renderingAttribute.burntEdgesMode = BrushToolAttributeSettingUtil.indexOfBlendMode(brAttrInfo.renderingAttribute.burntEdgesMode);
        renderingAttribute.blendMode = BrushToolAttributeSettingUtil.indexOfBlendMode(brAttrInfo.renderingAttribute.blendMode);
        renderingAttribute.luminanceBlending = brAttrInfo.renderingAttribute.luminanceBlending;
        brushSettings.setRenderingAttribute(renderingAttribute);

        WetMixAttribute wetMixAttribute = brushSettings.getWetMixAttribute();
        wetMixAttribute.dilution = brAttrInfo.wetMixAttribute.dilution;
        wetMixAttribute.charge = brAttrInfo.wetMixAttribute.charge;
        wetMixAttribute.attack = brAttrInfo.wetMixAttribute.attack;
        wetMixAttribute.pull = brAttrInfo.wetMixAttribute.pull;
        wetMixAttribute.grade = brAttrInfo.wetMixAttribute.grade;
        wetMixAttribute.blur = brAttrInfo.wetMixAttribute.blur;
        wetMixAttribute.blurJitter = brAttrInfo.wetMixAttribute.blurJitter;
        wetMixAttribute.waternessJitter = brAttrInfo.wetMixAttribute.waternessJitter;
        brushSettings.setWetMixAttribute(wetMixAttribute);

        FloatSet5B stampColorJitterAttribute = brushSettings.getStampColorJitterAttribute();
        stampColorJitterAttribute.hue = brAttrInfo.stampColorJitterAttribute.hue;
        stampColorJitterAttribute.saturation = brAttrInfo.stampColorJitterAttribute.saturation;
        stampColorJitterAttribute.lightness = brAttrInfo.stampColorJitterAttribute.lightness;
        stampColorJitterAttribute.darkness = brAttrInfo.stampColorJitterAttribute.darkness;
        stampColorJitterAttribute.secondaryColor = brAttrInfo.stampColorJitterAttribute.secondaryColor;
        brushSettings.setStampColorJitterAttribute(stampColorJitterAttribute);

        FloatSet5C strokeColorJitterAttribute = brushSettings.getStrokeColorJitterAttribute();
        strokeColorJitterAttribute.hue = brAttrInfo.strokeColorJitterAttribute.hue;
        strokeColorJitterAttribute.saturation = brAttrInfo.strokeColorJitterAttribute.saturation;
        strokeColorJitterAttribute.lightness = brAttrInfo.strokeColorJitterAttribute.lightness;
        strokeColorJitterAttribute.darkness = brAttrInfo.strokeColorJitterAttribute.darkness;
        strokeColorJitterAttribute.secondaryColor = brAttrInfo.strokeColorJitterAttribute.secondaryColor;
        brushSettings.setStrokeColorJitterAttribute(strokeColorJitterAttribute);

        ColorPressureAttribute colorPressureAttribute = brushSettings.getColorPressureAttribute();
        colorPressureAttribute.hue = brAttrInfo.colorPressureAttribute.hue;
        colorPressureAttribute.saturation = brAttrInfo.colorPressureAttribute.saturation;
        colorPressureAttribute.darkness = brAttrInfo.colorPressureAttribute.darkness;
        colorPressureAttribute.secondaryColor = brAttrInfo.colorPressureAttribute.secondaryColor;
        brushSettings.setColorPressureAttribute(colorPressureAttribute);

        ColorTiltAttribute colorTiltAttribute = brushSettings.getColorTiltAttribute();
        colorTiltAttribute.hue = brAttrInfo.colorTiltAttribute.hue;
        colorTiltAttribute.saturation = brAttrInfo.colorTiltAttribute.saturation;
        colorTiltAttribute.darkness = brAttrInfo.colorTiltAttribute.darkness;
        colorTiltAttribute.secondaryColor = brAttrInfo.colorTiltAttribute.secondaryColor;
        brushSettings.setColorTiltAttribute(colorTiltAttribute);

        DynamicAttribute dynamicAttribute = brushSettings.getDynamicAttribute();
        dynamicAttribute.speedSize = brAttrInfo.dynamicAttribute.speedSize;
        dynamicAttribute.speedOpacity = brAttrInfo.dynamicAttribute.speedOpacity;
        dynamicAttribute.jitterSize = brAttrInfo.dynamicAttribute.jitterSize;
        dynamicAttribute.jitterOpacity = brAttrInfo.dynamicAttribute.jitterOpacity;
        brushSettings.setDynamicAttribute(dynamicAttribute);

        Vector3Params penPressureAttribute = brushSettings.getPenPressureAttribute();
        penPressureAttribute.size = brAttrInfo.penPressureAttribute.size;
        penPressureAttribute.opacity = brAttrInfo.penPressureAttribute.opacity;
        penPressureAttribute.flow = brAttrInfo.penPressureAttribute.flow;
        brushSettings.setPenPressureAttribute(penPressureAttribute);

        FlagFloatSet4 penTiltAttribute = brushSettings.getPenTiltAttribute();
        penTiltAttribute.degree = brAttrInfo.penTiltAttribute.degree;
        penTiltAttribute.opacity = brAttrInfo.penTiltAttribute.opacity;
        penTiltAttribute.gradation = brAttrInfo.penTiltAttribute.gradation;
        penTiltAttribute.size = brAttrInfo.penTiltAttribute.size;
        penTiltAttribute.sizeCompression = brAttrInfo.penTiltAttribute.sizeCompression;
        brushSettings.setPenTiltAttribute(penTiltAttribute);

        FlagFloatSet7 penProperty = brushSettings.getPenProperty();
        penProperty.stampPreview = brAttrInfo.penProperty.stampPreview;
        penProperty.previewSize = brAttrInfo.penProperty.previewSize;
        penProperty.smudgePull = brAttrInfo.penProperty.smudgePull;
        penProperty.maxSize = brAttrInfo.penProperty.maxSize;
        penProperty.minSize = brAttrInfo.penProperty.minSize;
        penProperty.maxOpacity = brAttrInfo.penProperty.maxOpacity;
        penProperty.minOpacity = brAttrInfo.penProperty.minOpacity;
        brushSettings.setPenProperty(penProperty);

        return brushSettings;
    }

    /**
     * Reads the category folder name stored by setLastUsedBrushCategory, or the pen folder name
     * when the key is absent.
     */
    public static String getLastUsedBrushCategory() {
        String category;
        try {
            // A value of another type under this key makes getString throw ClassCastException,
            // which the catch below handles.
            category = PreferenceStores.preferences.getString("KEY_LAST_USED_BRUSH_CATEGORY", Enums.Category.PEN.getFolderName());
        } catch (ClassCastException e) {
            // A stored value of another type is replaced by the pen category
            category = Enums.Category.PEN.getFolderName();
            // Rewriting the key with a string means the next read succeeds and no longer takes
            // this path.
            PreferenceStores.preferences.putString("KEY_LAST_USED_BRUSH_CATEGORY", category);
            e.printStackTrace();
        }
        return category;
    }

    /**
     * Writes the key that getLastUsedBrushCategory reads. The value is not checked, so any string
     * becomes the next category returned.
     */
    public static void setLastUsedBrushCategory(String category) {
        PreferenceStores.preferences.putString("KEY_LAST_USED_BRUSH_CATEGORY", category);
    }

    /**
     * Copies color, alpha level and size level from the SDK info into item, then points jsonPath
     * at a file named after item.name in the same folder. The (int) casts drop any fractional part
     * of the levels.
     */
    public static void applyBrushInfo(SpenSettingBrushInfo brInfo, BrushItem item) {
        String savePath = item.jsonPath;
        // Example: jsonPath "/b/pen/Ink/old.json" gives the folder "/b/pen/Ink". A jsonPath
        // without a slash makes substring(0, -1) throw StringIndexOutOfBoundsException.
        String brushDirPath = savePath.substring(0, savePath.lastIndexOf("/"));
        item.color = brInfo.color;
        item.colorAlphaLevel = (int) brInfo.colorAlphaLevel;
        item.sizeLevel = (int) brInfo.sizeLevel;
        // The pieces passed for the new path are the old folder, the separator, item.name and
        // ".json". Any previous file name is therefore dropped.
        item.jsonPath = android.support.v4.media.a_2.m(CommonUtils.newStringBuilder(brushDirPath).append(File.separator), item.name, ".json");
    }

    /**
     * Removes the brush's files, then deletes its database row by id. It returns the row count
     * from the database delete, which is 0 when no row had that id.
     */
    public final int deleteBrush(BrushItem brush) {
        // The folder is jsonPath cut at its last slash, the same rule saveBrush uses to pick where
        // files go. Deleting it removes the JSON, the bitmaps and the previews together.
        File brushDir = new File(brush.jsonPath.substring(0, brush.jsonPath.lastIndexOf("/")));
        // The folder is removed before the row, so the files are already gone even if the database
        // delete then fails.
        BrushModelHelper.deleteFolder(brushDir);

        long brushId = brush.id;
        return dbHelper.getWritableDatabase().delete("brushes", "id = ?", new String[]{String.valueOf(brushId)});
    }

    /**
     * Assembles the category load from two sources: a file-side task built with this repository
     * and categoryName, and a BrushCategoryQuery on the database for the same category.
     */
    public final io.reactivex.internal.operators.observable.p_2 loadBrushes(String categoryName) {
        vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher fileTask = new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(25, this, categoryName);
        io.reactivex.internal.operators.observable.CreateObservable fileSource = new io.reactivex.internal.operators.observable.CreateObservable(fileTask);
        BrushLibraryDatabase brushLibraryDatabase = dbHelper;
        BrushCategoryQuery categoryQuery = new BrushCategoryQuery(brushLibraryDatabase, categoryName, 1);
        io.reactivex.internal.operators.observable.CreateObservable dbSource = new io.reactivex.internal.operators.observable.CreateObservable(categoryQuery);
        com.google.android.exoplayer2.source.ads.CallbackDispatcher combiner = new com.google.android.exoplayer2.source.ads.CallbackDispatcher(24);
        // toFunction turns the two-argument combiner into the array form that the zip takes,
        // passing element 0 and element 1 as its two arguments.
        io.reactivex.functions.Function<Object[], Object> zipper = io.reactivex.internal.functions.Functions.toFunction((io.reactivex.functions.BiFunction<Object, Object, Object>) combiner);
        // The library's default buffer size, used by the zip as its per-source buffer.
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // Array order fixes argument order: fileSource's value reaches the combiner as its first
        // argument and dbSource's as its second.
        ObservableSource[] sources = {fileSource, dbSource};
        raltatia.jvm.internal.r_2.a0(bufferSize, "bufferSize");
        // Both sources are zipped, run in the background and delivered on the main thread
        io.reactivex.internal.operators.observable.ObserveOnObservable zipped = new ZipArrayObservable(sources, zipper, bufferSize)
                .e(IoScheduler.scheduler).a(MainThreadScheduler.get());
        com.google.android.exoplayer2.source.ads.CallbackDispatcher mapper = new com.google.android.exoplayer2.source.ads.CallbackDispatcher(25);
        return new io.reactivex.internal.operators.observable.DoOnErrorObservable(zipped, mapper).b(new ArrayList<>());
    }

    /**
     * Writes everything for one brush into the folder of item.jsonPath. That means the converted
     * settings as JSON, the shape and grain bitmaps (through toBrushSettings) and up to two
     * preview images. Failures are printed or logged rather than thrown, so the method returns
     * normally even when files are missing.
     */
    public final void saveBrush(BrushItem item, SpenSettingBrushAttributeInfo brAttrInfo, SpenSettingBrushInfo brInfo) {
        String brushDirPath = item.jsonPath.substring(0, item.jsonPath.lastIndexOf("/"));
        // Only the last path segment is kept, so both bitmaps are rewritten inside the brush
        // folder wherever they came from. "/old/dir/shape.png" becomes "shape.png". A path with no
        // slash is kept whole, because lastIndexOf returns -1 and -1 + 1 is 0.
        String shapeBitmapPath = item.shapeBitmapPath.substring(item.shapeBitmapPath.lastIndexOf("/") + 1);
        String grainBitmapPath = item.grainBitmapPath.substring(item.grainBitmapPath.lastIndexOf("/") + 1);
        try {
            File brushFolder = new File(brushDirPath);
            // The folder must exist before toBrushSettings writes bitmaps into it. If it is
            // missing and mkdirs fails, neither bitmaps nor JSON are written, but the preview step
            // below still runs.
            if (brushFolder.exists() || brushFolder.mkdirs()) {
                BrushSettings convertedSettings = toBrushSettings(brAttrInfo, brushDirPath, shapeBitmapPath, grainBitmapPath);
                // Gson sends BrushSettings through BrushTypeAdapter instead of mapping its fields
                // by reflection. Pretty printing only changes whitespace in the file.
                String jsonData = new GsonBuilder().registerTypeAdapter(BrushSettings.class, new BrushTypeAdapter()).setPrettyPrinting().create().toJson(convertedSettings);
                // The file name comes from item.name, not from the file name in the old jsonPath.
                File brushFile = new File(brushDirPath + File.separator + item.name + ".json");
                // Failures of delete and createNewFile are only logged. The FileOutputStream below
                // creates or truncates the file anyway, so the write is still attempted.
                if (brushFile.exists()) {
                    if (!brushFile.delete()) {
                        PLog.LogCategory category = PLog.LogCategory.COMMON;
                        PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", category, "file.delete() failed");
                    }
                } else if (!brushFile.createNewFile()) {
                    PLog.LogCategory category2 = PLog.LogCategory.COMMON;
                    PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", category2, "file.createNewFile() failed");
                }
                // The stream is closed by try-with-resources. A write error is printed and does
                // not stop the preview step.
                try (OutputStream fileOutputStream = new FileOutputStream(brushFile)) {
                    // getBytes() encodes with the platform default charset.
                    fileOutputStream.write(jsonData.getBytes());
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Preview sizes come from preferences and default to 0. A preview is made only after
        // positive width and height have been stored under its keys; the large preview uses the
        // same check with its own keys.
        int previewWidth = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_PREVIEW_WIDTH", 0);
        int previewHeight = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_PREVIEW_HEIGHT", 0);
        if (previewWidth > 0 && previewHeight > 0) {
            savePreview(previewWidth, previewHeight, brAttrInfo, brInfo, android.support.v4.media.a_2.m(CommonUtils.newStringBuilder(brushDirPath), File.separator, "preview.png"));
        }
        int largePreviewWidth = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_LARGE_PREVIEW_WIDTH", 0);
        int largePreviewHeight = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_LARGE_PREVIEW_HEIGHT", 0);
        if (largePreviewWidth > 0 && largePreviewHeight > 0) {
            savePreview(largePreviewWidth, largePreviewHeight, brAttrInfo, brInfo, android.support.v4.media.a_2.m(CommonUtils.newStringBuilder(brushDirPath), File.separator, "large_preview.png"));
        }
    }

    /**
     * Renders the brush into a new ARGB_8888 bitmap of width by height and writes it as PNG to
     * previewPath, truncating any existing file. Bitmap.createBitmap rejects a width or height
     * that is not positive, which is why saveBrush checks both first.
     */
    public final void savePreview(int width, int height, SpenSettingBrushAttributeInfo brAttrInfo, SpenSettingBrushInfo brInfo, String previewPath) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(previewPath)) {
            Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // contextRef.get() returns null once the Context has been collected, and the result is
            // passed on here unchecked.
            raltatia.jvm.internal.m_2.F(contextRef.get(), image, brAttrInfo, brInfo);
            // PNG is lossless, so the quality value 100 does not change the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns brush into ContentValues and reads its id at call time, then wraps a row write keyed
     * by that id in an observable. Nothing here subscribes, unlike updateBrushOrder; the
     * observable is handed back to the caller.
     */
    public final io.reactivex.internal.operators.observable.CreateObservable insertBrush(BrushItem brush) {
        BrushLibraryDatabase dbHelper = this.dbHelper;
        ContentValues brushToValues = BrushLibraryDatabase.brushToValues(brush);
        long brushId = brush.id;
        return new io.reactivex.internal.operators.observable.CreateObservable(new com.google.android.datatransport.runtime.scheduling.jobscheduling.BrushRowUpdate(dbHelper, brushId, brushToValues));
    }

    /**
     * Sets order on the in-memory item first, then writes brush_order to the database row with the
     * same id. The scan stops at the first preset holding a match, and only the first match there
     * changes. If no item matches, the database update still goes ahead.
     */
    public final void updateBrushOrder(int order, long id) {
        BrushItem item;
        for (Object preset : BrushModelUtil.getInstance().brushes) {
            // The cast needs each preset's items to be an ArrayList; any other list type throws
            // ClassCastException.
            item = ((ArrayList<BrushItem>) ((BrushPreset) preset).items).stream()
                    .filter(e -> e.id == id)
                    .findFirst()
                    .orElse(null);
            if (item != null) {
                item.order = order;
                break;
            }
        }
        BrushLibraryDatabase dbHelper = this.dbHelper;

        ContentValues values = new ContentValues();
        values.put("brush_order", order);

        long brushId = id;
        // The update uses the same row-write class as insertBrush, here with only the brush_order
        // column. Its subscription is kept in disposables.
        this.disposables.b(
                new io.reactivex.internal.operators.observable.CreateObservable(new com.google.android.datatransport.runtime.scheduling.jobscheduling.BrushRowUpdate(dbHelper, brushId, values))
                        .c(new com.google.android.exoplayer2.source.ads.CallbackDispatcher(22))
        );
    }

    /**
     * Wraps the write of brushPreset in an observable over dbHelper and keeps the subscription in
     * disposables, as updateBrushOrder does.
     */
    public final void saveCategory(BrushPreset brushPreset) {
        BrushLibraryDatabase dbHelper = this.dbHelper;
        this.disposables.b(
                new io.reactivex.internal.operators.observable.CreateObservable(new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(21, dbHelper, brushPreset))
                        .c(new com.google.android.exoplayer2.source.ads.CallbackDispatcher(23))
        );
    }

}
