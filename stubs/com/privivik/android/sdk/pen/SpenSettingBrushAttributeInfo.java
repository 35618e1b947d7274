// Stands in for the pen SDK's SpenSettingBrushAttributeInfo.
package com.privivik.android.sdk.pen;

import android.graphics.Bitmap;

public class SpenSettingBrushAttributeInfo {
    public enum PenBlendMode {
        PEN_BLEND_MULTIPLY, PEN_BLEND_NORMAL, PEN_BLEND_ADD, PEN_BLEND_OVERLAY, PEN_BLEND_LIGHTEN, PEN_BLEND_DARKEN,
        PEN_BLEND_COLOR_BURN, PEN_BLEND_LINEAR_BURN, PEN_BLEND_LIGHTER_COLOR, PEN_BLEND_DARKER_COLOR, PEN_BLEND_SCREEN,
        PEN_BLEND_COLOR_DODGE, PEN_BLEND_SOFT_LIGHT, PEN_BLEND_HARD_LIGHT, PEN_BLEND_VIVID_LIGHT, PEN_BLEND_LINEAR_LIGHT,
        PEN_BLEND_PIN_LIGHT, PEN_BLEND_HARD_MIX, PEN_BLEND_DIFFERENCE, PEN_BLEND_EXCLUSION, PEN_BLEND_SUBTRACT,
        PEN_BLEND_DIVIDE, PEN_BLEND_HUE, PEN_BLEND_SATURATION, PEN_BLEND_COLOR, PEN_BLEND_LUMINOSITY, PEN_BLEND_BEHIND,
        PEN_BLEND_MAX
    }

    public enum PenRenderingMode {
        PEN_RENDERING_LIGHT_GLAZE, PEN_RENDERING_INTENSE_GLAZE, PEN_RENDERING_HEAVY_GLAZE,
        PEN_RENDERING_UNIFORM_BLENDING, PEN_RENDERING_INTENSE_BLENDING, PEN_RENDERING_MAX
    }

    public static class StrokePathAttribute {
        public float spacing, jitter, fallOff;
    }

    public static class StabilizationAttribute {
        public float streamLineAmount, streamLinePressure, stabilizationAmount, motionFilteringAmount,
                motionFilteringExpression;
    }

    public static class PenTaperAttribute {
        public float frontTipSize, endTipSize, size, opacity, pressure, tip;
        public boolean tipAnimation;
    }

    public static class TouchTaperAttribute {
        public float frontTipSize, endTipSize, size, opacity, tip;
    }

    public static class ShapeAttribute {
        public Bitmap bitmap;
        public float scatter, rotation, countJitter, roundness, pressureRoundness, tiltRoundness;
        public int count = 1;
        public boolean randomized, azimuth, flipX, flipY;
    }

    public static class GrainAttribute {
        public Bitmap bitmap;
        public float movement, scale, rotation, depth, depthMinimum, depthJitter, brightness, contrast;
        public boolean offsetJitter;
        public PenBlendMode blendMode = PenBlendMode.PEN_BLEND_NORMAL;
    }

    public static class RenderingAttribute {
        public PenRenderingMode mode = PenRenderingMode.PEN_RENDERING_LIGHT_GLAZE;
        public float flow = 1.0f, wetEdges, burntEdges;
        public PenBlendMode burntEdgesMode = PenBlendMode.PEN_BLEND_NORMAL;
        public PenBlendMode blendMode = PenBlendMode.PEN_BLEND_NORMAL;
        public boolean luminanceBlending;
    }

    public static class WetMixAttribute {
        public float dilution, charge, attack, pull, grade, blur, blurJitter, waternessJitter;
    }

    public static class ColorJitterAttribute {
        public float hue, saturation, lightness, darkness, secondaryColor;
    }

    public static class ColorDynamicsAttribute {
        public float hue, saturation, darkness, secondaryColor;
    }

    public static class DynamicAttribute {
        public float speedSize, speedOpacity, jitterSize, jitterOpacity;
    }

    public static class PenPressureAttribute {
        public float size, opacity, flow;
    }

    public static class PenTiltAttribute {
        public float degree, opacity, gradation, size;
        public boolean sizeCompression;
    }

    public static class PenProperty {
        public float minSize = 1.0f, maxSize = 100.0f, minOpacity = 0.0f, maxOpacity = 1.0f, previewSize, smudgePull;
        public boolean stampPreview;
    }

    public String name = "";
    public StrokePathAttribute strokePathAttribute = new StrokePathAttribute();
    public StabilizationAttribute stabilizationAttribute = new StabilizationAttribute();
    public PenTaperAttribute penTaperAttribute = new PenTaperAttribute();
    public TouchTaperAttribute touchTaperAttribute = new TouchTaperAttribute();
    public ShapeAttribute shapeAttribute = new ShapeAttribute();
    public GrainAttribute grainAttribute = new GrainAttribute();
    public RenderingAttribute renderingAttribute = new RenderingAttribute();
    public WetMixAttribute wetMixAttribute = new WetMixAttribute();
    public ColorJitterAttribute stampColorJitterAttribute = new ColorJitterAttribute();
    public ColorJitterAttribute strokeColorJitterAttribute = new ColorJitterAttribute();
    public ColorDynamicsAttribute colorPressureAttribute = new ColorDynamicsAttribute();
    public ColorDynamicsAttribute colorTiltAttribute = new ColorDynamicsAttribute();
    public DynamicAttribute dynamicAttribute = new DynamicAttribute();
    public PenPressureAttribute penPressureAttribute = new PenPressureAttribute();
    public PenTiltAttribute penTiltAttribute = new PenTiltAttribute();
    public PenProperty penProperty = new PenProperty();

    public SpenSettingBrushAttributeInfo() {
    }

    /** Copies every attribute; the shape and grain bitmaps are shared, not copied. */
    public SpenSettingBrushAttributeInfo(SpenSettingBrushAttributeInfo info) {
        if (info == null) {
            return;
        }
        name = info.name;
        copyFields(info.strokePathAttribute, strokePathAttribute);
        copyFields(info.stabilizationAttribute, stabilizationAttribute);
        copyFields(info.penTaperAttribute, penTaperAttribute);
        copyFields(info.touchTaperAttribute, touchTaperAttribute);
        copyFields(info.shapeAttribute, shapeAttribute);
        copyFields(info.grainAttribute, grainAttribute);
        copyFields(info.renderingAttribute, renderingAttribute);
        copyFields(info.wetMixAttribute, wetMixAttribute);
        copyFields(info.stampColorJitterAttribute, stampColorJitterAttribute);
        copyFields(info.strokeColorJitterAttribute, strokeColorJitterAttribute);
        copyFields(info.colorPressureAttribute, colorPressureAttribute);
        copyFields(info.colorTiltAttribute, colorTiltAttribute);
        copyFields(info.dynamicAttribute, dynamicAttribute);
        copyFields(info.penPressureAttribute, penPressureAttribute);
        copyFields(info.penTiltAttribute, penTiltAttribute);
        copyFields(info.penProperty, penProperty);
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (java.lang.reflect.Field f : from.getClass().getFields()) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
