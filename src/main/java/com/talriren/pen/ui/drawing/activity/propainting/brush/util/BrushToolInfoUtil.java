/*
 * Converts a stored BrushSettings preset into the SDK's SpenSettingBrushAttributeInfo and writes
 * bitmaps to disk as JPEG. The conversion reads each attribute group through the BrushSettings
 * getters, which supply defaults for missing groups, and copies values field by field into the
 * matching group of a new SDK object. Most values pass through unchanged; blend modes go through
 * BrushToolAttributeSettingUtil.blendModeAt, and the stored rendering mode is turned into a
 * PenRenderingMode by its position in the key order of RENDERING_MODE_NAMES. The bitmap writer
 * reports success by returning the file's absolute path and failure by returning null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

import android.graphics.Bitmap;

import app.prefs.PenLog;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.talriren.pen.common.tools.PLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Declared abstract and holding only static methods, so callers use it without creating an
 * instance.
 */
public abstract class BrushToolInfoUtil {
    /**
     * Writes straight into the nested groups of a freshly constructed SDK object, so it relies on
     * that constructor to create them; SDK fields not assigned here keep whatever the constructor
     * set. The input itself must be non-null, while its groups may be missing, since each getter
     * fills in a default and stores it on the input as a side effect.
     */
    public static SpenSettingBrushAttributeInfo toSpenBrushAttributeInfo(BrushSettings brushSettings) {
        SpenSettingBrushAttributeInfo spenSettingBrushAttributeInfo = new SpenSettingBrushAttributeInfo();
        // The name is copied as is, so a preset without one yields a null SDK name.
        spenSettingBrushAttributeInfo.name = brushSettings.getName();
        // A getter is called once per field; the first call may create the default group and later
        // calls return that same instance, so all values of a group come from one object.
        spenSettingBrushAttributeInfo.strokePathAttribute.spacing = brushSettings.getStrokePathAttribute().spacing;
        spenSettingBrushAttributeInfo.strokePathAttribute.jitter = brushSettings.getStrokePathAttribute().jitter;
        spenSettingBrushAttributeInfo.strokePathAttribute.fallOff = brushSettings.getStrokePathAttribute().fallOff;
        spenSettingBrushAttributeInfo.stabilizationAttribute.streamLineAmount = brushSettings.getStabilizationAttribute().streamLineAmount;
        spenSettingBrushAttributeInfo.stabilizationAttribute.streamLinePressure = brushSettings.getStabilizationAttribute().streamLinePressure;
        spenSettingBrushAttributeInfo.stabilizationAttribute.stabilizationAmount = brushSettings.getStabilizationAttribute().stabilizationAmount;
        spenSettingBrushAttributeInfo.stabilizationAttribute.motionFilteringAmount = brushSettings.getStabilizationAttribute().motionFilteringAmount;
        spenSettingBrushAttributeInfo.stabilizationAttribute.motionFilteringExpression = brushSettings.getStabilizationAttribute().motionFilteringExpression;
        // Pen taper copies seven fields; touch taper below copies five of the same kind:
        // frontTipSize, endTipSize, size, opacity and tip.
        spenSettingBrushAttributeInfo.penTaperAttribute.frontTipSize = brushSettings.getPenTaperAttribute().frontTipSize;
        spenSettingBrushAttributeInfo.penTaperAttribute.endTipSize = brushSettings.getPenTaperAttribute().endTipSize;
        spenSettingBrushAttributeInfo.penTaperAttribute.size = brushSettings.getPenTaperAttribute().size;
        spenSettingBrushAttributeInfo.penTaperAttribute.opacity = brushSettings.getPenTaperAttribute().opacity;
        spenSettingBrushAttributeInfo.penTaperAttribute.pressure = brushSettings.getPenTaperAttribute().pressure;
        spenSettingBrushAttributeInfo.penTaperAttribute.tip = brushSettings.getPenTaperAttribute().tip;
        spenSettingBrushAttributeInfo.penTaperAttribute.tipAnimation = brushSettings.getPenTaperAttribute().tipAnimation;
        spenSettingBrushAttributeInfo.touchTaperAttribute.frontTipSize = brushSettings.getTouchTaperAttribute().frontTipSize;
        spenSettingBrushAttributeInfo.touchTaperAttribute.endTipSize = brushSettings.getTouchTaperAttribute().endTipSize;
        spenSettingBrushAttributeInfo.touchTaperAttribute.size = brushSettings.getTouchTaperAttribute().size;
        spenSettingBrushAttributeInfo.touchTaperAttribute.opacity = brushSettings.getTouchTaperAttribute().opacity;
        spenSettingBrushAttributeInfo.touchTaperAttribute.tip = brushSettings.getTouchTaperAttribute().tip;
        // Shape values are copied without any clamping or range checks, as is every plain copy in
        // this method.
        spenSettingBrushAttributeInfo.shapeAttribute.scatter = brushSettings.getShapeAttribute().scatter;
        spenSettingBrushAttributeInfo.shapeAttribute.rotation = brushSettings.getShapeAttribute().rotation;
        spenSettingBrushAttributeInfo.shapeAttribute.count = brushSettings.getShapeAttribute().count;
        spenSettingBrushAttributeInfo.shapeAttribute.countJitter = brushSettings.getShapeAttribute().countJitter;
        spenSettingBrushAttributeInfo.shapeAttribute.randomized = brushSettings.getShapeAttribute().randomized;
        spenSettingBrushAttributeInfo.shapeAttribute.azimuth = brushSettings.getShapeAttribute().azimuth;
        spenSettingBrushAttributeInfo.shapeAttribute.flipX = brushSettings.getShapeAttribute().flipX;
        spenSettingBrushAttributeInfo.shapeAttribute.flipY = brushSettings.getShapeAttribute().flipY;
        spenSettingBrushAttributeInfo.shapeAttribute.roundness = brushSettings.getShapeAttribute().roundness;
        spenSettingBrushAttributeInfo.shapeAttribute.pressureRoundness = brushSettings.getShapeAttribute().pressureRoundness;
        spenSettingBrushAttributeInfo.shapeAttribute.tiltRoundness = brushSettings.getShapeAttribute().tiltRoundness;
        spenSettingBrushAttributeInfo.grainAttribute.movement = brushSettings.getGrainAttribute().movement;
        spenSettingBrushAttributeInfo.grainAttribute.scale = brushSettings.getGrainAttribute().scale;
        spenSettingBrushAttributeInfo.grainAttribute.rotation = brushSettings.getGrainAttribute().rotation;
        spenSettingBrushAttributeInfo.grainAttribute.depth = brushSettings.getGrainAttribute().depth;
        spenSettingBrushAttributeInfo.grainAttribute.depthMinimum = brushSettings.getGrainAttribute().depthMinimum;
        spenSettingBrushAttributeInfo.grainAttribute.depthJitter = brushSettings.getGrainAttribute().depthJitter;
        spenSettingBrushAttributeInfo.grainAttribute.offsetJitter = brushSettings.getGrainAttribute().offsetJitter;
        // The stored blend mode goes through BrushToolAttributeSettingUtil.blendModeAt. The rendering blend and
        // burnt-edges modes below use the same conversion.
        spenSettingBrushAttributeInfo.grainAttribute.blendMode = BrushToolAttributeSettingUtil.blendModeAt(brushSettings.getGrainAttribute().blendMode);
        spenSettingBrushAttributeInfo.grainAttribute.brightness = brushSettings.getGrainAttribute().brightness;
        spenSettingBrushAttributeInfo.grainAttribute.contrast = brushSettings.getGrainAttribute().contrast;
        // Local alias used only for the mode assignment; the lines after it write through the full
        // path to the same object.
        SpenSettingBrushAttributeInfo.RenderingAttribute renderingAttribute = spenSettingBrushAttributeInfo.renderingAttribute;
        // The stored mode is an int position rather than an enum, so it has to be mapped to a
        // PenRenderingMode.
        int index = brushSettings.getRenderingAttribute().mode;
        // The cast requires RENDERING_MODE_NAMES to be a LinkedHashMap, whose keySet keeps
        // insertion order, so position i always names the same key; any other map type would throw
        // ClassCastException here, and the keys themselves are cast to PenRenderingMode at the get
        // below.
        ArrayList modes = new ArrayList<>(((LinkedHashMap) BrushToolAttributeSettingUtil.RENDERING_MODE_NAMES).keySet());
        // Out-of-range positions fall back to the first mode: with three keys, a stored mode of 5
        // or -1 becomes 0, while 2 stays 2 and picks the third key; an empty map would still fail
        // at get(0).
        if (index < 0 || index >= modes.size()) {
            index = 0;
        }
        renderingAttribute.mode = (SpenSettingBrushAttributeInfo.PenRenderingMode) modes.get(index);
        spenSettingBrushAttributeInfo.renderingAttribute.flow = brushSettings.getRenderingAttribute().flow;
        spenSettingBrushAttributeInfo.renderingAttribute.wetEdges = brushSettings.getRenderingAttribute().wetEdges;
        spenSettingBrushAttributeInfo.renderingAttribute.burntEdges = brushSettings.getRenderingAttribute().burntEdges;
        spenSettingBrushAttributeInfo.renderingAttribute.burntEdgesMode = BrushToolAttributeSettingUtil.blendModeAt(brushSettings.getRenderingAttribute().burntEdgesMode);
        spenSettingBrushAttributeInfo.renderingAttribute.blendMode = BrushToolAttributeSettingUtil.blendModeAt(brushSettings.getRenderingAttribute().blendMode);
        spenSettingBrushAttributeInfo.renderingAttribute.luminanceBlending = brushSettings.getRenderingAttribute().luminanceBlending;
        // Wet mix copies its eight values one to one.
        spenSettingBrushAttributeInfo.wetMixAttribute.dilution = brushSettings.getWetMixAttribute().dilution;
        spenSettingBrushAttributeInfo.wetMixAttribute.charge = brushSettings.getWetMixAttribute().charge;
        spenSettingBrushAttributeInfo.wetMixAttribute.attack = brushSettings.getWetMixAttribute().attack;
        spenSettingBrushAttributeInfo.wetMixAttribute.pull = brushSettings.getWetMixAttribute().pull;
        spenSettingBrushAttributeInfo.wetMixAttribute.grade = brushSettings.getWetMixAttribute().grade;
        spenSettingBrushAttributeInfo.wetMixAttribute.blur = brushSettings.getWetMixAttribute().blur;
        spenSettingBrushAttributeInfo.wetMixAttribute.blurJitter = brushSettings.getWetMixAttribute().blurJitter;
        spenSettingBrushAttributeInfo.wetMixAttribute.waternessJitter = brushSettings.getWetMixAttribute().waternessJitter;
        // Stamp and stroke color jitter copy the same five fields: hue, saturation, lightness,
        // darkness and secondaryColor.
        spenSettingBrushAttributeInfo.stampColorJitterAttribute.hue = brushSettings.getStampColorJitterAttribute().hue;
        spenSettingBrushAttributeInfo.stampColorJitterAttribute.saturation = brushSettings.getStampColorJitterAttribute().saturation;
        spenSettingBrushAttributeInfo.stampColorJitterAttribute.lightness = brushSettings.getStampColorJitterAttribute().lightness;
        spenSettingBrushAttributeInfo.stampColorJitterAttribute.darkness = brushSettings.getStampColorJitterAttribute().darkness;
        spenSettingBrushAttributeInfo.stampColorJitterAttribute.secondaryColor = brushSettings.getStampColorJitterAttribute().secondaryColor;
        spenSettingBrushAttributeInfo.strokeColorJitterAttribute.hue = brushSettings.getStrokeColorJitterAttribute().hue;
        spenSettingBrushAttributeInfo.strokeColorJitterAttribute.saturation = brushSettings.getStrokeColorJitterAttribute().saturation;
        spenSettingBrushAttributeInfo.strokeColorJitterAttribute.lightness = brushSettings.getStrokeColorJitterAttribute().lightness;
        spenSettingBrushAttributeInfo.strokeColorJitterAttribute.darkness = brushSettings.getStrokeColorJitterAttribute().darkness;
        spenSettingBrushAttributeInfo.strokeColorJitterAttribute.secondaryColor = brushSettings.getStrokeColorJitterAttribute().secondaryColor;
        // Color pressure and color tilt each copy four fields, with no lightness value among them.
        spenSettingBrushAttributeInfo.colorPressureAttribute.hue = brushSettings.getColorPressureAttribute().hue;
        spenSettingBrushAttributeInfo.colorPressureAttribute.saturation = brushSettings.getColorPressureAttribute().saturation;
        spenSettingBrushAttributeInfo.colorPressureAttribute.darkness = brushSettings.getColorPressureAttribute().darkness;
        spenSettingBrushAttributeInfo.colorPressureAttribute.secondaryColor = brushSettings.getColorPressureAttribute().secondaryColor;
        spenSettingBrushAttributeInfo.colorTiltAttribute.hue = brushSettings.getColorTiltAttribute().hue;
        spenSettingBrushAttributeInfo.colorTiltAttribute.saturation = brushSettings.getColorTiltAttribute().saturation;
        spenSettingBrushAttributeInfo.colorTiltAttribute.darkness = brushSettings.getColorTiltAttribute().darkness;
        spenSettingBrushAttributeInfo.colorTiltAttribute.secondaryColor = brushSettings.getColorTiltAttribute().secondaryColor;
        spenSettingBrushAttributeInfo.dynamicAttribute.speedSize = brushSettings.getDynamicAttribute().speedSize;
        spenSettingBrushAttributeInfo.dynamicAttribute.speedOpacity = brushSettings.getDynamicAttribute().speedOpacity;
        spenSettingBrushAttributeInfo.dynamicAttribute.jitterSize = brushSettings.getDynamicAttribute().jitterSize;
        spenSettingBrushAttributeInfo.dynamicAttribute.jitterOpacity = brushSettings.getDynamicAttribute().jitterOpacity;
        // Pen pressure carries only size, opacity and flow.
        spenSettingBrushAttributeInfo.penPressureAttribute.size = brushSettings.getPenPressureAttribute().size;
        spenSettingBrushAttributeInfo.penPressureAttribute.opacity = brushSettings.getPenPressureAttribute().opacity;
        spenSettingBrushAttributeInfo.penPressureAttribute.flow = brushSettings.getPenPressureAttribute().flow;
        spenSettingBrushAttributeInfo.penTiltAttribute.degree = brushSettings.getPenTiltAttribute().degree;
        spenSettingBrushAttributeInfo.penTiltAttribute.opacity = brushSettings.getPenTiltAttribute().opacity;
        spenSettingBrushAttributeInfo.penTiltAttribute.gradation = brushSettings.getPenTiltAttribute().gradation;
        spenSettingBrushAttributeInfo.penTiltAttribute.size = brushSettings.getPenTiltAttribute().size;
        spenSettingBrushAttributeInfo.penTiltAttribute.sizeCompression = brushSettings.getPenTiltAttribute().sizeCompression;
        // Minimum and maximum size and opacity are copied independently; nothing here checks that
        // a minimum stays at or below its maximum.
        spenSettingBrushAttributeInfo.penProperty.stampPreview = brushSettings.getPenProperty().stampPreview;
        spenSettingBrushAttributeInfo.penProperty.previewSize = brushSettings.getPenProperty().previewSize;
        spenSettingBrushAttributeInfo.penProperty.smudgePull = brushSettings.getPenProperty().smudgePull;
        spenSettingBrushAttributeInfo.penProperty.maxSize = brushSettings.getPenProperty().maxSize;
        spenSettingBrushAttributeInfo.penProperty.minSize = brushSettings.getPenProperty().minSize;
        spenSettingBrushAttributeInfo.penProperty.maxOpacity = brushSettings.getPenProperty().maxOpacity;
        spenSettingBrushAttributeInfo.penProperty.minOpacity = brushSettings.getPenProperty().minOpacity;
        // The returned object writes values into its own nested groups rather than reusing the
        // input's group objects; reference-typed values such as the name are shared, not cloned.
        return spenSettingBrushAttributeInfo;
    }

    /**
     * Returns null for a null bitmap or a failed write, otherwise the absolute path of the JPEG
     * just written at path; for a non-null bitmap any earlier file at that path is deleted first.
     */
    public static String saveBitmapToFile(String path, Bitmap bitmap) {
        String result = null;
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        // The result of this delete is not checked.
        if (file.exists()) {
            file.delete();
        }
        boolean written = false;
        // Opening the stream creates or truncates the file, and try-with-resources closes it
        // before the checks below, even when compress throws.
        try (OutputStream outputStream = new FileOutputStream(path)) {
            file.createNewFile();
            // Quality 100 is the top of the 0 to 100 JPEG scale, and JPEG keeps no alpha channel,
            // so transparent pixels are not preserved; compress returns false when encoding fails,
            // leaving written false.
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (Exception e) {
            PenLog.logDebug("BrushToolInfoObjectUtil", PLog.LogCategory.IO, "Failed to write bitmap to file");
            e.printStackTrace();
        }
        // A file left behind by a failed write is removed, so only a completed write yields its path.
        if (!written) {
            file.delete();
        }
        // A successful write leaves the file in place and yields its absolute path; a failed one
        // normally leaves no file, so null is returned.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return result;
    }
}
