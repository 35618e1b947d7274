/*
 * Holds one brush preset as Gson-mapped fields: three strings (name, category, save path) and
 * sixteen nested attribute groups, each read from and written to the JSON key named in its
 * @SerializedName. Every group getter creates and stores a default instance when its field is
 * null, so code that walks the groups, such as toSpenBrushAttributeInfo, can chain calls without
 * null checks even for JSON that lacks a key. The string getters have no such default and return
 * null until set. Setters replace the stored reference, and setting a group to null makes its next
 * getter build a fresh default.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

import com.google.gson.annotations.SerializedName;

public final class BrushSettings {

    /**
     * A plain string under the key savePath; unlike the groups it gets no default, so getSavePath
     * returns null until a setter or deserialization fills it.
     */
    @SerializedName("savePath")
    private String savePath;

    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private String category;

    /**
     * Supplies spacing, jitter and fallOff to the SDK stroke path attribute during conversion in
     * toSpenBrushAttributeInfo.
     */
    @SerializedName("strokePathAttribute")
    private StrokePathAttribute strokePathAttribute;

    @SerializedName("stabilizationAttribute")
    private FloatSet5A stabilizationAttribute;

    @SerializedName("penTaperAttribute")
    private FlagFloatSet6 penTaperAttribute;

    @SerializedName("touchTaperAttribute")
    private FloatSet5D touchTaperAttribute;

    @SerializedName("shapeAttribute")
    private BrushSettingsData shapeAttribute;

    @SerializedName("grainAttribute")
    private GrainAttribute grainAttribute;

    /**
     * Its int mode is used as a position in the rendering mode key order during conversion, and
     * its blend and burnt-edges modes pass through blendModeAt.
     */
    @SerializedName("renderingAttribute")
    private BrushParams renderingAttribute;

    @SerializedName("wetMixAttribute")
    private WetMixAttribute wetMixAttribute;

    @SerializedName("stampColorJitterAttribute")
    private FloatSet5B stampColorJitterAttribute;

    @SerializedName("colorPressureAttribute")
    private ColorPressureAttribute colorPressureAttribute;

    @SerializedName("dynamicAttribute")
    private DynamicAttribute dynamicAttribute;

    @SerializedName("penPressureAttribute")
    private Vector3Params penPressureAttribute;

    @SerializedName("strokeColorJitterAttribute")
    private FloatSet5C strokeColorJitterAttribute;

    @SerializedName("colorTiltAttribute")
    private ColorTiltAttribute colorTiltAttribute;

    @SerializedName("penTiltAttribute")
    private FlagFloatSet4 penTiltAttribute;

    @SerializedName("penProperty")
    private FlagFloatSet7 penProperty;

    /**
     * Replaces the reference outright; the caller's object is stored as is, so later changes the
     * caller makes to it show through here, and the same holds for every setter in this class.
     */
    public final void setPenProperty(FlagFloatSet7 flagFloatSet7) {
        this.penProperty = flagFloatSet7;
    }

    public final void setPenTaperAttribute(FlagFloatSet6 flagFloatSet6) {
        this.penTaperAttribute = flagFloatSet6;
    }

    public final void setPenTiltAttribute(FlagFloatSet4 flagFloatSet4) {
        this.penTiltAttribute = flagFloatSet4;
    }

    public final void setRenderingAttribute(BrushParams brushParams) {
        this.renderingAttribute = brushParams;
    }

    public final void setSavePath(String str) {
        this.savePath = str;
    }

    public final void setShapeAttribute(BrushSettingsData brushSettingsData) {
        this.shapeAttribute = brushSettingsData;
    }

    public final void setStabilizationAttribute(FloatSet5A floatSet5A) {
        this.stabilizationAttribute = floatSet5A;
    }

    public final void setStampColorJitterAttribute(FloatSet5B floatSet5B) {
        this.stampColorJitterAttribute = floatSet5B;
    }

    public final void setStrokeColorJitterAttribute(FloatSet5C floatSet5C) {
        this.strokeColorJitterAttribute = floatSet5C;
    }

    public final void setStrokePathAttribute(StrokePathAttribute vector3Params2) {
        this.strokePathAttribute = vector3Params2;
    }

    public final void setTouchTaperAttribute(FloatSet5D floatSet5D) {
        this.touchTaperAttribute = floatSet5D;
    }

    public final void setWetMixAttribute(WetMixAttribute wetMixAttribute) {
        this.wetMixAttribute = wetMixAttribute;
    }

    public final void setCategory(String str) {
        this.category = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    /**
     * A null field, for example after Gson reads JSON without this key, is replaced by a new
     * default that is kept, so repeated calls return the same instance and edits to it persist;
     * because the field is then non-null, a later Gson write includes the group, while Gson by
     * default leaves null fields out.
     */
    public final ColorPressureAttribute getColorPressureAttribute() {
        if (colorPressureAttribute == null) {
            colorPressureAttribute = new ColorPressureAttribute();
        }
        return colorPressureAttribute;
    }

    public final ColorTiltAttribute getColorTiltAttribute() {
        if (colorTiltAttribute == null) {
            colorTiltAttribute = new ColorTiltAttribute();
        }
        return colorTiltAttribute;
    }

    public final DynamicAttribute getDynamicAttribute() {
        if (dynamicAttribute == null) {
            dynamicAttribute = new DynamicAttribute();
        }
        return dynamicAttribute;
    }

    public final GrainAttribute getGrainAttribute() {
        if (grainAttribute == null) {
            grainAttribute = new GrainAttribute();
        }
        return grainAttribute;
    }

    /**
     * No default here: category, name and savePath stay null until a setter or deserialization
     * fills them.
     */
    public final String getCategory() {
        return this.category;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Same lazy default as the other group getters; conversion reads mode, flow, edge and blend
     * values from the instance returned here.
     */
    public final BrushParams getRenderingAttribute() {
        if (renderingAttribute == null) {
            renderingAttribute = new BrushParams();
        }
        return renderingAttribute;
    }

    public final String getSavePath() {
        return savePath;
    }

    public final BrushSettingsData getShapeAttribute() {
        if (shapeAttribute == null) {
            shapeAttribute = new BrushSettingsData();
        }
        return shapeAttribute;
    }

    public final FloatSet5A getStabilizationAttribute() {
        if (stabilizationAttribute == null) {
            stabilizationAttribute = new FloatSet5A();
        }
        return stabilizationAttribute;
    }

    public final FloatSet5B getStampColorJitterAttribute() {
        if (stampColorJitterAttribute == null) {
            stampColorJitterAttribute = new FloatSet5B();
        }
        return stampColorJitterAttribute;
    }

    public final FloatSet5C getStrokeColorJitterAttribute() {
        if (strokeColorJitterAttribute == null) {
            strokeColorJitterAttribute = new FloatSet5C();
        }
        return strokeColorJitterAttribute;
    }

    public final StrokePathAttribute getStrokePathAttribute() {
        if (strokePathAttribute == null) {
            strokePathAttribute = new StrokePathAttribute();
        }
        return strokePathAttribute;
    }

    public final FloatSet5D getTouchTaperAttribute() {
        if (touchTaperAttribute == null) {
            touchTaperAttribute = new FloatSet5D();
        }
        return touchTaperAttribute;
    }

    public final WetMixAttribute getWetMixAttribute() {
        if (wetMixAttribute == null) {
            wetMixAttribute = new WetMixAttribute();
        }
        return wetMixAttribute;
    }

    public final FlagFloatSet7 getPenProperty() {
        if (penProperty == null) {
            penProperty = new FlagFloatSet7();
        }
        return penProperty;
    }

    public final FlagFloatSet6 getPenTaperAttribute() {
        if (penTaperAttribute == null) {
            penTaperAttribute = new FlagFloatSet6();
        }
        return penTaperAttribute;
    }

    public final FlagFloatSet4 getPenTiltAttribute() {
        if (penTiltAttribute == null) {
            penTiltAttribute = new FlagFloatSet4();
        }
        return penTiltAttribute;
    }

    public final Vector3Params getPenPressureAttribute() {
        if (penPressureAttribute == null) {
            penPressureAttribute = new Vector3Params();
        }
        return penPressureAttribute;
    }

    /**
     * Passing null is allowed; getColorPressureAttribute then builds a new default on its next
     * call, and the same holds for every group setter here.
     */
    public final void setColorPressureAttribute(ColorPressureAttribute shapeParams4) {
        colorPressureAttribute = shapeParams4;
    }

    public final void setColorTiltAttribute(ColorTiltAttribute grainParams4) {
        colorTiltAttribute = grainParams4;
    }

    public final void setDynamicAttribute(DynamicAttribute textureParams4) {
        dynamicAttribute = textureParams4;
    }

    public final void setGrainAttribute(GrainAttribute attribute) {
        grainAttribute = attribute;
    }

    public final void setPenPressureAttribute(Vector3Params vector3Params) {
        penPressureAttribute = vector3Params;
    }
}
