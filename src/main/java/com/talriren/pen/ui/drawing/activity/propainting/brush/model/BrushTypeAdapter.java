/*
 * Converts brush settings to JSON and back for Gson, one named field at a time instead of by
 * reflection. write emits one top-level object holding sixteen attribute groups. Each group is a
 * nested object whose keys mirror the fields of the matching BrushSettings attribute. read creates
 * a fresh BrushSettings and walks the incoming object key by key. It hands each known group to a
 * loop that fills the attribute object that group's getter returns, and it skips every key it does
 * not recognise. The adapter has no fields, so one instance can serve any number of calls, and
 * every key write emits is one that read stores back into the same field.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushSettings;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.GrainAttribute;

import java.io.IOException;

/**
 * Declared with the raw TypeAdapter type. write therefore receives a plain Object it must cast,
 * and read returns its BrushSettings typed as Object.
 */
public class BrushTypeAdapter extends TypeAdapter {
    /**
     * Emits the settings as one JSON object of nested groups in a fixed order. Each key calls its
     * group getter again, so every attribute getter must return a non-null object. If one returns
     * null, the call fails partway and the writer is left holding an unfinished object.
     */
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A value that is not a BrushSettings throws ClassCastException here, before anything is
        // written. A null value passes the cast and fails on the first getter below.
        BrushSettings settings = (BrushSettings) value;
        // Everything below sits inside this object. JsonWriter throws IllegalStateException when a
        // name or close call arrives out of nesting order, so each group's beginObject and
        // endObject must stay paired.
        out.beginObject();

        // Each group is written as a name followed by its own object. name returns the writer,
        // which lets value be chained on the same line.
        out.name("strokePathAttribute");
        out.beginObject();
        // Numeric values go through JsonWriter's numeric value calls, which reject NaN and
        // infinite values with IllegalArgumentException unless the writer is lenient.
        out.name("spacing").value(settings.getStrokePathAttribute().spacing);
        out.name("jitter").value(settings.getStrokePathAttribute().jitter);
        out.name("fallOff").value(settings.getStrokePathAttribute().fallOff);
        out.endObject();

        out.name("stabilizationAttribute");
        out.beginObject();
        // All five stabilization keys are plain numbers, and read narrows each one back to float.
        out.name("motionFilteringAmount").value(settings.getStabilizationAttribute().motionFilteringAmount);
        out.name("motionFilteringExpression").value(settings.getStabilizationAttribute().motionFilteringExpression);
        out.name("stabilizationAmount").value(settings.getStabilizationAttribute().stabilizationAmount);
        out.name("streamLineAmount").value(settings.getStabilizationAttribute().streamLineAmount);
        out.name("streamLinePressure").value(settings.getStabilizationAttribute().streamLinePressure);
        out.endObject();

        // Pen taper shares endTipSize, frontTipSize, opacity, size and tip with the touch taper
        // group, and adds pressure and tipAnimation.
        out.name("penTaperAttribute");
        out.beginObject();
        out.name("endTipSize").value(settings.getPenTaperAttribute().endTipSize);
        out.name("frontTipSize").value(settings.getPenTaperAttribute().frontTipSize);
        out.name("opacity").value(settings.getPenTaperAttribute().opacity);
        out.name("pressure").value(settings.getPenTaperAttribute().pressure);
        out.name("size").value(settings.getPenTaperAttribute().size);
        out.name("tip").value(settings.getPenTaperAttribute().tip);
        // tipAnimation is emitted as a JSON boolean and read back with nextBoolean, so stored
        // files must keep it a literal true or false.
        out.name("tipAnimation").value(settings.getPenTaperAttribute().tipAnimation);
        out.endObject();

        // Touch taper has no pressure or tipAnimation key, and read skips either one if it appears
        // in this group.
        out.name("touchTaperAttribute");
        out.beginObject();
        out.name("endTipSize").value(settings.getTouchTaperAttribute().endTipSize);
        out.name("frontTipSize").value(settings.getTouchTaperAttribute().frontTipSize);
        out.name("opacity").value(settings.getTouchTaperAttribute().opacity);
        out.name("size").value(settings.getTouchTaperAttribute().size);
        out.name("tip").value(settings.getTouchTaperAttribute().tip);
        out.endObject();

        out.name("shapeAttribute");
        out.beginObject();
        out.name("azimuth").value(settings.getShapeAttribute().azimuth);
        // Both bitmap paths, here and in the grain group, come from getBitmapPath rather than a
        // field. JsonWriter writes a null String as JSON null.
        out.name("bitmapPath").value(settings.getShapeAttribute().getBitmapPath());
        // count is read back with nextInt. A stored 3.0 is accepted as 3, while 3.5 makes nextInt
        // throw NumberFormatException.
        out.name("count").value(settings.getShapeAttribute().count);
        out.name("countJitter").value(settings.getShapeAttribute().countJitter);
        // azimuth, flipX, flipY and randomized are booleans on both sides. Apart from count and
        // bitmapPath, the other keys in this group are floats.
        out.name("flipX").value(settings.getShapeAttribute().flipX);
        out.name("flipY").value(settings.getShapeAttribute().flipY);
        out.name("pressureRoundness").value(settings.getShapeAttribute().pressureRoundness);
        out.name("randomized").value(settings.getShapeAttribute().randomized);
        out.name("rotation").value(settings.getShapeAttribute().rotation);
        out.name("roundness").value(settings.getShapeAttribute().roundness);
        out.name("scatter").value(settings.getShapeAttribute().scatter);
        out.name("tiltRoundness").value(settings.getShapeAttribute().tiltRoundness);
        out.endObject();

        out.name("grainAttribute");
        out.beginObject();
        // The grain group leaves out zoom and defaultGrain. read accepts both but stores neither,
        // so omitting them drops nothing that read would keep.
        out.name("bitmapPath").value(settings.getGrainAttribute().getBitmapPath());
        // This blendMode and the three mode keys of the rendering group are all read back with
        // nextInt, so they must stay whole numbers.
        out.name("blendMode").value(settings.getGrainAttribute().blendMode);
        out.name("brightness").value(settings.getGrainAttribute().brightness);
        out.name("contrast").value(settings.getGrainAttribute().contrast);
        out.name("depth").value(settings.getGrainAttribute().depth);
        out.name("depthJitter").value(settings.getGrainAttribute().depthJitter);
        out.name("depthMinimum").value(settings.getGrainAttribute().depthMinimum);
        out.name("movement").value(settings.getGrainAttribute().movement);
        // offsetJitter is the only boolean in the grain group.
        out.name("offsetJitter").value(settings.getGrainAttribute().offsetJitter);
        out.name("rotation").value(settings.getGrainAttribute().rotation);
        out.name("scale").value(settings.getGrainAttribute().scale);
        out.endObject();

        out.name("renderingAttribute");
        out.beginObject();
        // Of the rendering keys, luminanceBlending is the only boolean. burntEdges, flow and
        // wetEdges are floats, and the rest are ints.
        out.name("blendMode").value(settings.getRenderingAttribute().blendMode);
        out.name("burntEdges").value(settings.getRenderingAttribute().burntEdges);
        out.name("burntEdgesMode").value(settings.getRenderingAttribute().burntEdgesMode);
        out.name("flow").value(settings.getRenderingAttribute().flow);
        out.name("luminanceBlending").value(settings.getRenderingAttribute().luminanceBlending);
        out.name("mode").value(settings.getRenderingAttribute().mode);
        out.name("wetEdges").value(settings.getRenderingAttribute().wetEdges);
        out.endObject();

        // All eight wet mix keys are floats on both sides.
        out.name("wetMixAttribute");
        out.beginObject();
        out.name("attack").value(settings.getWetMixAttribute().attack);
        out.name("blur").value(settings.getWetMixAttribute().blur);
        out.name("blurJitter").value(settings.getWetMixAttribute().blurJitter);
        out.name("charge").value(settings.getWetMixAttribute().charge);
        out.name("dilution").value(settings.getWetMixAttribute().dilution);
        out.name("grade").value(settings.getWetMixAttribute().grade);
        out.name("pull").value(settings.getWetMixAttribute().pull);
        out.name("waternessJitter").value(settings.getWetMixAttribute().waternessJitter);
        out.endObject();

        // The stamp and stroke colour jitter groups share the same five keys, lightness included.
        out.name("stampColorJitterAttribute");
        out.beginObject();
        out.name("darkness").value(settings.getStampColorJitterAttribute().darkness);
        out.name("hue").value(settings.getStampColorJitterAttribute().hue);
        out.name("lightness").value(settings.getStampColorJitterAttribute().lightness);
        out.name("saturation").value(settings.getStampColorJitterAttribute().saturation);
        out.name("secondaryColor").value(settings.getStampColorJitterAttribute().secondaryColor);
        out.endObject();

        out.name("strokeColorJitterAttribute");
        out.beginObject();
        out.name("darkness").value(settings.getStrokeColorJitterAttribute().darkness);
        out.name("hue").value(settings.getStrokeColorJitterAttribute().hue);
        out.name("lightness").value(settings.getStrokeColorJitterAttribute().lightness);
        out.name("saturation").value(settings.getStrokeColorJitterAttribute().saturation);
        out.name("secondaryColor").value(settings.getStrokeColorJitterAttribute().secondaryColor);
        out.endObject();

        // The colour pressure and colour tilt groups carry no lightness key, and read drops one if
        // it is present.
        out.name("colorPressureAttribute");
        out.beginObject();
        out.name("darkness").value(settings.getColorPressureAttribute().darkness);
        out.name("hue").value(settings.getColorPressureAttribute().hue);
        out.name("saturation").value(settings.getColorPressureAttribute().saturation);
        out.name("secondaryColor").value(settings.getColorPressureAttribute().secondaryColor);
        out.endObject();

        out.name("colorTiltAttribute");
        out.beginObject();
        out.name("darkness").value(settings.getColorTiltAttribute().darkness);
        out.name("hue").value(settings.getColorTiltAttribute().hue);
        out.name("saturation").value(settings.getColorTiltAttribute().saturation);
        out.name("secondaryColor").value(settings.getColorTiltAttribute().secondaryColor);
        out.endObject();

        // Dynamic group: four floats, which read accepts in any order.
        out.name("dynamicAttribute");
        out.beginObject();
        out.name("jitterOpacity").value(settings.getDynamicAttribute().jitterOpacity);
        out.name("jitterSize").value(settings.getDynamicAttribute().jitterSize);
        out.name("speedOpacity").value(settings.getDynamicAttribute().speedOpacity);
        out.name("speedSize").value(settings.getDynamicAttribute().speedSize);
        out.endObject();

        // Pen pressure: flow, opacity and size, all floats.
        out.name("penPressureAttribute");
        out.beginObject();
        out.name("flow").value(settings.getPenPressureAttribute().flow);
        out.name("opacity").value(settings.getPenPressureAttribute().opacity);
        out.name("size").value(settings.getPenPressureAttribute().size);
        out.endObject();

        // sizeCompression is the only boolean in the pen tilt group.
        out.name("penTiltAttribute");
        out.beginObject();
        out.name("degree").value(settings.getPenTiltAttribute().degree);
        out.name("gradation").value(settings.getPenTiltAttribute().gradation);
        out.name("opacity").value(settings.getPenTiltAttribute().opacity);
        out.name("size").value(settings.getPenTiltAttribute().size);
        out.name("sizeCompression").value(settings.getPenTiltAttribute().sizeCompression);
        out.endObject();

        // stampPreview is the only boolean among the pen property keys. The min and max values are
        // written exactly as stored.
        out.name("penProperty");
        out.beginObject();
        out.name("maxOpacity").value(settings.getPenProperty().maxOpacity);
        out.name("maxSize").value(settings.getPenProperty().maxSize);
        out.name("minOpacity").value(settings.getPenProperty().minOpacity);
        out.name("minSize").value(settings.getPenProperty().minSize);
        out.name("previewSize").value(settings.getPenProperty().previewSize);
        out.name("smudgePull").value(settings.getPenProperty().smudgePull);
        out.name("stampPreview").value(settings.getPenProperty().stampPreview);
        out.endObject();

        // Closes the top-level object. Name, category and save path are not written here even
        // though read accepts them. Settings read from this output therefore keep whatever a new
        // BrushSettings holds for those three.
        out.endObject();
    }

    /**
     * Builds a new BrushSettings from exactly one JSON object. Keys may arrive in any order, and a
     * missing key leaves the value a new BrushSettings starts with. An unknown key is skipped
     * whole. A key repeated within one object is stored each time, so the last one wins: for
     * example, penProperty holding maxSize 10 and then maxSize 20 ends with maxSize 20.
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        // Every group below changes the attribute object its getter returns on this instance; it
        // does not build a replacement object.
        final BrushSettings settings = new BrushSettings();
        // The top-level value must be an object. An array, a string or null makes beginObject
        // throw IllegalStateException.
        in.beginObject();
        // hasNext turns false at the closing brace, which ends the scan after the last top-level
        // key.
        while (in.hasNext()) {
            // Matching uses String equality, so names are case-sensitive. A key spelled
            // PenProperty falls to the default branch and is skipped.
            switch (in.nextName()) {
                // nextString also accepts a number token and returns its text, but a JSON null
                // here throws IllegalStateException.
                case "name":
                    settings.setName(in.nextString());
                    break;
                case "category":
                    settings.setCategory(in.nextString());
                    break;
                case "savePath":
                    settings.setSavePath(in.nextString());
                    break;
                // Each group follows the same pattern: open the nested object, consume every key
                // inside it, then close it before breaking out. The endObject call is what returns
                // the reader to the top level; without it the next outer nextName would fail. A
                // group whose value is not an object throws at beginObject.
                case "dynamicAttribute":
                    in.beginObject();
                    // The inner loop ends at this group's closing brace. Keys inside a group are
                    // independent of each other, so their order does not matter.
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "jitterOpacity":
                                // nextDouble accepts numbers and also numeric strings such as
                                // "0.5". The cast narrows the result to float, so 0.5 stays exact
                                // while digits beyond float precision are dropped.
                                settings.getDynamicAttribute().jitterOpacity = (float) in.nextDouble();
                                break;
                            case "jitterSize":
                                settings.getDynamicAttribute().jitterSize = (float) in.nextDouble();
                                break;
                            case "speedOpacity":
                                settings.getDynamicAttribute().speedOpacity = (float) in.nextDouble();
                                break;
                            case "speedSize":
                                settings.getDynamicAttribute().speedSize = (float) in.nextDouble();
                                break;
                            // skipValue consumes an unknown key's entire value, nested objects and
                            // arrays included, so the loop stays aligned on the next name.
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // There is no lightness case here, so a lightness key lands in default and is
                // skipped.
                case "colorPressureAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "darkness":
                                settings.getColorPressureAttribute().darkness = (float) in.nextDouble();
                                break;
                            case "hue":
                                settings.getColorPressureAttribute().hue = (float) in.nextDouble();
                                break;
                            case "saturation":
                                settings.getColorPressureAttribute().saturation = (float) in.nextDouble();
                                break;
                            case "secondaryColor":
                                settings.getColorPressureAttribute().secondaryColor = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Same four keys as the colour pressure group, stored into the colour tilt
                // attribute instead.
                case "colorTiltAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "darkness":
                                settings.getColorTiltAttribute().darkness = (float) in.nextDouble();
                                break;
                            case "hue":
                                settings.getColorTiltAttribute().hue = (float) in.nextDouble();
                                break;
                            case "saturation":
                                settings.getColorTiltAttribute().saturation = (float) in.nextDouble();
                                break;
                            case "secondaryColor":
                                settings.getColorTiltAttribute().secondaryColor = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // The grain group is the only one holding a nested object, defaultGrain, and it
                // also takes a zoom key. Both are consumed so the reader stays aligned, but
                // neither value reaches the settings.
                case "grainAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "bitmapPath":
                                // bitmapPath is stored through a setter rather than a field, here
                                // and in the shape group.
                                settings.getGrainAttribute().setBitmapPath(in.nextString());
                                break;
                            case "blendMode":
                                // nextInt accepts a whole-valued number: 2 or 2.0 store 2, while
                                // 2.5 throws NumberFormatException.
                                settings.getGrainAttribute().blendMode = in.nextInt();
                                break;
                            case "brightness":
                                settings.getGrainAttribute().brightness = (float) in.nextDouble();
                                break;
                            case "contrast":
                                settings.getGrainAttribute().contrast = (float) in.nextDouble();
                                break;
                            case "depth":
                                settings.getGrainAttribute().depth = (float) in.nextDouble();
                                break;
                            case "depthJitter":
                                settings.getGrainAttribute().depthJitter = (float) in.nextDouble();
                                break;
                            case "depthMinimum":
                                settings.getGrainAttribute().depthMinimum = (float) in.nextDouble();
                                break;
                            case "movement":
                                settings.getGrainAttribute().movement = (float) in.nextDouble();
                                break;
                            case "offsetJitter":
                                // nextBoolean needs a literal true or false. A quoted "true" or a
                                // number throws IllegalStateException.
                                settings.getGrainAttribute().offsetJitter = in.nextBoolean();
                                break;
                            case "rotation":
                                settings.getGrainAttribute().rotation = (float) in.nextDouble();
                                break;
                            case "zoom":
                                // zoom is consumed but not stored
                                settings.getGrainAttribute();
                                // Reading the number is what moves the reader past the zoom value.
                                // Without it, the next nextName would meet a number and throw.
                                in.nextDouble();
                                break;
                            case "scale":
                                settings.getGrainAttribute().scale = (float) in.nextDouble();
                                break;
                            // The whole defaultGrain object is walked and closed here, so the
                            // surrounding grain loop resumes at its next key.
                            case "defaultGrain":
                                in.beginObject();
                                // Keys inside defaultGrain are taken in any order until its
                                // closing brace.
                                while (in.hasNext()) {
                                    // the default grain is created on demand; its values are consumed but not stored
                                    switch (in.nextName()) {
                                        // These numeric keys share one body, which consumes a
                                        // single number per key.
                                        case "depthMinimum":
                                        case "contrast":
                                        case "movement":
                                        case "rotation":
                                        case "zoom":
                                        case "depth":
                                        case "scale":
                                        case "brightness":
                                        case "depthJitter": {
                                            GrainAttribute grain = settings.getGrainAttribute();
                                            // The null check means the object is assigned only on
                                            // the first recognised key, and later keys reuse it. A
                                            // defaultGrain of {}, or one holding only unknown
                                            // keys, leaves grain.defaultGrain as it was.
                                            if (grain.defaultGrain == null) {
                                                grain.defaultGrain = new retrofit2.NoOpDialogListener();
                                            }
                                            in.nextDouble();
                                            break;
                                        }
                                        case "offsetJitter": {
                                            GrainAttribute grain = settings.getGrainAttribute();
                                            if (grain.defaultGrain == null) {
                                                grain.defaultGrain = new retrofit2.NoOpDialogListener();
                                            }
                                            // offsetJitter must be a boolean token here too, or
                                            // nextBoolean throws.
                                            in.nextBoolean();
                                            break;
                                        }
                                        case "blendMode": {
                                            GrainAttribute grain = settings.getGrainAttribute();
                                            if (grain.defaultGrain == null) {
                                                grain.defaultGrain = new retrofit2.NoOpDialogListener();
                                            }
                                            // The grain-level blendMode is read with nextInt, but
                                            // this one is consumed with nextString, which accepts
                                            // either a string or a number token returned as its
                                            // text.
                                            in.nextString();
                                            break;
                                        }
                                        default:
                                            // Unknown keys inside defaultGrain are skipped whole
                                            // and do not cause the default grain object to be
                                            // created.
                                            in.skipValue();
                                            break;
                                    }
                                }
                                // Closes defaultGrain; the break then returns control to the grain
                                // loop, not to the top level.
                                in.endObject();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    // Closes the grain group, so the next nextName reads a top-level key.
                    in.endObject();
                    break;
                // Pen pressure: three floats; anything else in the group is skipped.
                case "penPressureAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "flow":
                                settings.getPenPressureAttribute().flow = (float) in.nextDouble();
                                break;
                            case "opacity":
                                settings.getPenPressureAttribute().opacity = (float) in.nextDouble();
                                break;
                            case "size":
                                settings.getPenPressureAttribute().size = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Pen taper takes pressure and tipAnimation in addition to the five keys it shares
                // with touch taper.
                case "penTaperAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "endTipSize":
                                settings.getPenTaperAttribute().endTipSize = (float) in.nextDouble();
                                break;
                            case "frontTipSize":
                                settings.getPenTaperAttribute().frontTipSize = (float) in.nextDouble();
                                break;
                            case "opacity":
                                settings.getPenTaperAttribute().opacity = (float) in.nextDouble();
                                break;
                            case "pressure":
                                settings.getPenTaperAttribute().pressure = (float) in.nextDouble();
                                break;
                            case "size":
                                settings.getPenTaperAttribute().size = (float) in.nextDouble();
                                break;
                            case "tip":
                                settings.getPenTaperAttribute().tip = (float) in.nextDouble();
                                break;
                            case "tipAnimation":
                                // Like every boolean key here, tipAnimation throws on anything
                                // other than a literal true or false.
                                settings.getPenTaperAttribute().tipAnimation = in.nextBoolean();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Pen tilt: four floats plus the sizeCompression boolean.
                case "penTiltAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "gradation":
                                settings.getPenTiltAttribute().gradation = (float) in.nextDouble();
                                break;
                            case "degree":
                                settings.getPenTiltAttribute().degree = (float) in.nextDouble();
                                break;
                            case "opacity":
                                settings.getPenTiltAttribute().opacity = (float) in.nextDouble();
                                break;
                            case "size":
                                settings.getPenTiltAttribute().size = (float) in.nextDouble();
                                break;
                            case "sizeCompression":
                                settings.getPenTiltAttribute().sizeCompression = in.nextBoolean();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // minOpacity, maxOpacity, minSize and maxSize are stored exactly as given. Nothing
                // here compares a min with its max or clamps a range.
                case "penProperty":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "minOpacity":
                                settings.getPenProperty().minOpacity = (float) in.nextDouble();
                                break;
                            case "previewSize":
                                settings.getPenProperty().previewSize = (float) in.nextDouble();
                                break;
                            case "smudgePull":
                                settings.getPenProperty().smudgePull = (float) in.nextDouble();
                                break;
                            case "maxOpacity":
                                settings.getPenProperty().maxOpacity = (float) in.nextDouble();
                                break;
                            case "maxSize":
                                settings.getPenProperty().maxSize = (float) in.nextDouble();
                                break;
                            case "minSize":
                                settings.getPenProperty().minSize = (float) in.nextDouble();
                                break;
                            case "stampPreview":
                                settings.getPenProperty().stampPreview = in.nextBoolean();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // mode, burntEdgesMode and blendMode must be whole numbers for nextInt, and
                // luminanceBlending must be a boolean.
                case "renderingAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "wetEdges":
                                settings.getRenderingAttribute().wetEdges = (float) in.nextDouble();
                                break;
                            case "flow":
                                settings.getRenderingAttribute().flow = (float) in.nextDouble();
                                break;
                            case "mode":
                                settings.getRenderingAttribute().mode = in.nextInt();
                                break;
                            case "burntEdges":
                                settings.getRenderingAttribute().burntEdges = (float) in.nextDouble();
                                break;
                            case "burntEdgesMode":
                                settings.getRenderingAttribute().burntEdgesMode = in.nextInt();
                                break;
                            case "luminanceBlending":
                                settings.getRenderingAttribute().luminanceBlending = in.nextBoolean();
                                break;
                            case "blendMode":
                                settings.getRenderingAttribute().blendMode = in.nextInt();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Shape mixes value types: count is an int; azimuth, flipX, flipY and randomized
                // are booleans; bitmapPath goes through its setter; and the rest are floats.
                case "shapeAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "bitmapPath":
                                settings.getShapeAttribute().setBitmapPath(in.nextString());
                                break;
                            case "azimuth":
                                settings.getShapeAttribute().azimuth = in.nextBoolean();
                                break;
                            case "rotation":
                                settings.getShapeAttribute().rotation = (float) in.nextDouble();
                                break;
                            case "roundness":
                                settings.getShapeAttribute().roundness = (float) in.nextDouble();
                                break;
                            case "count":
                                // nextInt throws NumberFormatException on a fractional count such
                                // as 4.5, and also on values outside the int range.
                                settings.getShapeAttribute().count = in.nextInt();
                                break;
                            case "flipX":
                                settings.getShapeAttribute().flipX = in.nextBoolean();
                                break;
                            case "flipY":
                                settings.getShapeAttribute().flipY = in.nextBoolean();
                                break;
                            case "randomized":
                                settings.getShapeAttribute().randomized = in.nextBoolean();
                                break;
                            case "tiltRoundness":
                                settings.getShapeAttribute().tiltRoundness = (float) in.nextDouble();
                                break;
                            case "countJitter":
                                settings.getShapeAttribute().countJitter = (float) in.nextDouble();
                                break;
                            case "scatter":
                                settings.getShapeAttribute().scatter = (float) in.nextDouble();
                                break;
                            case "pressureRoundness":
                                settings.getShapeAttribute().pressureRoundness = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Stabilization: five floats, the same keys write emits.
                case "stabilizationAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "motionFilteringAmount":
                                settings.getStabilizationAttribute().motionFilteringAmount = (float) in.nextDouble();
                                break;
                            case "motionFilteringExpression":
                                settings.getStabilizationAttribute().motionFilteringExpression = (float) in.nextDouble();
                                break;
                            case "stabilizationAmount":
                                settings.getStabilizationAttribute().stabilizationAmount = (float) in.nextDouble();
                                break;
                            case "streamLineAmount":
                                settings.getStabilizationAttribute().streamLineAmount = (float) in.nextDouble();
                                break;
                            case "streamLinePressure":
                                settings.getStabilizationAttribute().streamLinePressure = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Stroke path: spacing, jitter and fallOff, all floats.
                case "strokePathAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "spacing":
                                settings.getStrokePathAttribute().spacing = (float) in.nextDouble();
                                break;
                            case "jitter":
                                settings.getStrokePathAttribute().jitter = (float) in.nextDouble();
                                break;
                            case "fallOff":
                                settings.getStrokePathAttribute().fallOff = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Stroke colour jitter reads lightness as well, unlike the pressure and tilt
                // colour groups.
                case "strokeColorJitterAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "secondaryColor":
                                settings.getStrokeColorJitterAttribute().secondaryColor = (float) in.nextDouble();
                                break;
                            case "darkness":
                                settings.getStrokeColorJitterAttribute().darkness = (float) in.nextDouble();
                                break;
                            case "hue":
                                settings.getStrokeColorJitterAttribute().hue = (float) in.nextDouble();
                                break;
                            case "saturation":
                                settings.getStrokeColorJitterAttribute().saturation = (float) in.nextDouble();
                                break;
                            case "lightness":
                                settings.getStrokeColorJitterAttribute().lightness = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Same five keys as stroke colour jitter, stored into the stamp colour jitter
                // attribute.
                case "stampColorJitterAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "secondaryColor":
                                settings.getStampColorJitterAttribute().secondaryColor = (float) in.nextDouble();
                                break;
                            case "darkness":
                                settings.getStampColorJitterAttribute().darkness = (float) in.nextDouble();
                                break;
                            case "hue":
                                settings.getStampColorJitterAttribute().hue = (float) in.nextDouble();
                                break;
                            case "saturation":
                                settings.getStampColorJitterAttribute().saturation = (float) in.nextDouble();
                                break;
                            case "lightness":
                                settings.getStampColorJitterAttribute().lightness = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Touch taper reads five keys; a pressure or tipAnimation key here falls to
                // default and is skipped.
                case "touchTaperAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "opacity":
                                settings.getTouchTaperAttribute().opacity = (float) in.nextDouble();
                                break;
                            case "endTipSize":
                                settings.getTouchTaperAttribute().endTipSize = (float) in.nextDouble();
                                break;
                            case "tip":
                                settings.getTouchTaperAttribute().tip = (float) in.nextDouble();
                                break;
                            case "size":
                                settings.getTouchTaperAttribute().size = (float) in.nextDouble();
                                break;
                            case "frontTipSize":
                                settings.getTouchTaperAttribute().frontTipSize = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // Wet mix: eight floats, matching the keys write emits.
                case "wetMixAttribute":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "blurJitter":
                                settings.getWetMixAttribute().blurJitter = (float) in.nextDouble();
                                break;
                            case "attack":
                                settings.getWetMixAttribute().attack = (float) in.nextDouble();
                                break;
                            case "charge":
                                settings.getWetMixAttribute().charge = (float) in.nextDouble();
                                break;
                            case "blur":
                                settings.getWetMixAttribute().blur = (float) in.nextDouble();
                                break;
                            case "pull":
                                settings.getWetMixAttribute().pull = (float) in.nextDouble();
                                break;
                            case "dilution":
                                settings.getWetMixAttribute().dilution = (float) in.nextDouble();
                                break;
                            case "grade":
                                settings.getWetMixAttribute().grade = (float) in.nextDouble();
                                break;
                            case "waternessJitter":
                                settings.getWetMixAttribute().waternessJitter = (float) in.nextDouble();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                // An unknown top-level key is skipped together with its whole value, so input that
                // carries extra groups still loads.
                default:
                    in.skipValue();
                    break;
            }
        }
        // Consumes the closing brace of the top-level object, leaving the reader positioned just
        // after it.
        in.endObject();
        return settings;
    }
}
