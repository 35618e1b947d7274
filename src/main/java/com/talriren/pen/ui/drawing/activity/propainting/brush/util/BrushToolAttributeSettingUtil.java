/*
 * Gives the SDK's pen blend and rendering modes fixed integer positions and display labels, and
 * converts between a blend mode and its position. Every map is an anonymous LinkedHashMap filled
 * by an instance initializer, so iteration follows insertion order. Both conversion methods take
 * positions from the key order of BLEND_MODE_NAMES. The values stored in BLEND_MODES and
 * RENDERING_MODES equal each key's insertion position in the matching name map, so a position
 * taken from either source agrees.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo.PenBlendMode;
import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo.PenRenderingMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BrushToolAttributeSettingUtil {
    /**
     * Blend mode positions run from 0 to 27 with PEN_BLEND_MAX last, each matching that mode's
     * position in BLEND_MODE_NAMES, so an index from indexOfBlendMode equals the value stored
     * here.
     */
    private static final Map<PenBlendMode, Integer> BLEND_MODES = new LinkedHashMap<PenBlendMode, Integer>() {
        {
            put(PenBlendMode.PEN_BLEND_MULTIPLY, 0);
            put(PenBlendMode.PEN_BLEND_NORMAL, 1);
            put(PenBlendMode.PEN_BLEND_ADD, 2);
            put(PenBlendMode.PEN_BLEND_OVERLAY, 3);
            put(PenBlendMode.PEN_BLEND_LIGHTEN, 4);
            put(PenBlendMode.PEN_BLEND_DARKEN, 5);
            put(PenBlendMode.PEN_BLEND_COLOR_BURN, 6);
            put(PenBlendMode.PEN_BLEND_LINEAR_BURN, 7);
            put(PenBlendMode.PEN_BLEND_LIGHTER_COLOR, 8);
            put(PenBlendMode.PEN_BLEND_DARKER_COLOR, 9);
            put(PenBlendMode.PEN_BLEND_SCREEN, 10);
            put(PenBlendMode.PEN_BLEND_COLOR_DODGE, 11);
            put(PenBlendMode.PEN_BLEND_SOFT_LIGHT, 12);
            put(PenBlendMode.PEN_BLEND_HARD_LIGHT, 13);
            put(PenBlendMode.PEN_BLEND_VIVID_LIGHT, 14);
            put(PenBlendMode.PEN_BLEND_LINEAR_LIGHT, 15);
            put(PenBlendMode.PEN_BLEND_PIN_LIGHT, 16);
            put(PenBlendMode.PEN_BLEND_HARD_MIX, 17);
            put(PenBlendMode.PEN_BLEND_DIFFERENCE, 18);
            put(PenBlendMode.PEN_BLEND_EXCLUSION, 19);
            put(PenBlendMode.PEN_BLEND_SUBTRACT, 20);
            put(PenBlendMode.PEN_BLEND_DIVIDE, 21);
            put(PenBlendMode.PEN_BLEND_HUE, 22);
            put(PenBlendMode.PEN_BLEND_SATURATION, 23);
            put(PenBlendMode.PEN_BLEND_COLOR, 24);
            put(PenBlendMode.PEN_BLEND_LUMINOSITY, 25);
            put(PenBlendMode.PEN_BLEND_BEHIND, 26);
            put(PenBlendMode.PEN_BLEND_MAX, 27);
        }
    };

    /**
     * Rendering mode positions run from 0 to 5 in the same order as RENDERING_MODE_NAMES.
     */
    private static final Map<PenRenderingMode, Integer> RENDERING_MODES = new LinkedHashMap<PenRenderingMode, Integer>() {
        {
            put(PenRenderingMode.PEN_RENDERING_LIGHT_GLAZE, 0);
            put(PenRenderingMode.PEN_RENDERING_INTENSE_GLAZE, 1);
            put(PenRenderingMode.PEN_RENDERING_HEAVY_GLAZE, 2);
            put(PenRenderingMode.PEN_RENDERING_UNIFORM_BLENDING, 3);
            put(PenRenderingMode.PEN_RENDERING_INTENSE_BLENDING, 4);
            put(PenRenderingMode.PEN_RENDERING_MAX, 5);
        }
    };

    /**
     * Display label for each rendering mode, iterated in insertion order.
     */
    public static final Map<PenRenderingMode, String> RENDERING_MODE_NAMES = new LinkedHashMap<PenRenderingMode, String>() {
        {
            put(PenRenderingMode.PEN_RENDERING_LIGHT_GLAZE, "Light glaze");
            put(PenRenderingMode.PEN_RENDERING_INTENSE_GLAZE, "Intense glaze");
            put(PenRenderingMode.PEN_RENDERING_HEAVY_GLAZE, "Heavy glaze");
            put(PenRenderingMode.PEN_RENDERING_UNIFORM_BLENDING, "Uniformed blending");
            put(PenRenderingMode.PEN_RENDERING_INTENSE_BLENDING, "Intense blending");
            put(PenRenderingMode.PEN_RENDERING_MAX, "Max");
        }
    };

    /**
     * Display label for each blend mode; its key order is the position scheme read by
     * indexOfBlendMode and blendModeAt, so inserting or reordering entries changes every stored
     * index.
     */
    public static final Map<PenBlendMode, String> BLEND_MODE_NAMES = new LinkedHashMap<PenBlendMode, String>() {
        {
            put(PenBlendMode.PEN_BLEND_MULTIPLY, "Multiply");
            put(PenBlendMode.PEN_BLEND_NORMAL, "Normal");
            put(PenBlendMode.PEN_BLEND_ADD, "Add");
            put(PenBlendMode.PEN_BLEND_OVERLAY, "Overlay");
            put(PenBlendMode.PEN_BLEND_LIGHTEN, "Lighten");
            put(PenBlendMode.PEN_BLEND_DARKEN, "Darken");
            put(PenBlendMode.PEN_BLEND_COLOR_BURN, "Color burn");
            put(PenBlendMode.PEN_BLEND_LINEAR_BURN, "Linear burn");
            put(PenBlendMode.PEN_BLEND_LIGHTER_COLOR, "Lighter color");
            put(PenBlendMode.PEN_BLEND_DARKER_COLOR, "Darker color");
            put(PenBlendMode.PEN_BLEND_SCREEN, "Screen");
            put(PenBlendMode.PEN_BLEND_COLOR_DODGE, "Color dodge");
            put(PenBlendMode.PEN_BLEND_SOFT_LIGHT, "Soft light");
            put(PenBlendMode.PEN_BLEND_HARD_LIGHT, "Hard light");
            put(PenBlendMode.PEN_BLEND_VIVID_LIGHT, "Vivid light");
            put(PenBlendMode.PEN_BLEND_LINEAR_LIGHT, "Linear light");
            put(PenBlendMode.PEN_BLEND_PIN_LIGHT, "Pin light");
            put(PenBlendMode.PEN_BLEND_HARD_MIX, "Hard mix");
            put(PenBlendMode.PEN_BLEND_DIFFERENCE, "Difference");
            put(PenBlendMode.PEN_BLEND_EXCLUSION, "Exclusion");
            put(PenBlendMode.PEN_BLEND_SUBTRACT, "Subtract");
            put(PenBlendMode.PEN_BLEND_DIVIDE, "Divide");
            put(PenBlendMode.PEN_BLEND_HUE, "Hue");
            put(PenBlendMode.PEN_BLEND_SATURATION, "Saturation");
            put(PenBlendMode.PEN_BLEND_COLOR, "Color");
            put(PenBlendMode.PEN_BLEND_LUMINOSITY, "Luminosity");
            put(PenBlendMode.PEN_BLEND_BEHIND, "Behind");
            put(PenBlendMode.PEN_BLEND_MAX, "Max");
        }
    };

    public static int indexOfBlendMode(PenBlendMode mode) {
        // Copies the keys into a list on each call and searches it linearly; PEN_BLEND_OVERLAY
        // gives 3, and a mode absent from the map, or null, gives -1.
        return new ArrayList<>(BLEND_MODE_NAMES.keySet()).indexOf(mode);
    }

    /** Returns the blend mode at the given position, or the first one when out of range. */
    public static PenBlendMode blendModeAt(int index) {
        List<PenBlendMode> modes = new ArrayList<>(BLEND_MODE_NAMES.keySet());
        // With 28 entries, both -1 and 28 fall back to position 0, PEN_BLEND_MULTIPLY, so
        // blendModeAt(indexOfBlendMode(x)) turns an unknown mode into MULTIPLY.
        return modes.get(index < 0 || index >= modes.size() ? 0 : index);
    }
}
