/*
 * Keeps per-pen drawing settings and the selected pen position in a preference store, converting
 * each pen's settings to and from a seven-field, colon-separated text record. A static initializer
 * builds one default record per preloaded pen from color resources, and loadPenInfo falls back to
 * these defaults when it reads a stored record by pen name. savePenInfo writes a record back and
 * also updates the selected index. The mapping from pen name to list position depends on whether
 * the instance uses the extended list. restoreSelectedPenIndex reads that index back, forcing the
 * fountain pen position the first time it runs.
 */
package image;

import android.content.Context;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.PreferenceStores;

import compat.ColorUtils;

import vellalor.core.app.ThemeHelper;

public final class PenPresets {
    /**
     * Resource color shared by createDefaultPenInfo and by every preset except the air brush and
     * marker presets.
     */
    public static final int defaultPenColor;
    /**
     * When true, the list has the colored pencil at position 4 and every pen from smudge onward
     * moves up one, so positions run 0 to 11 instead of 0 to 10.
     */
    public final boolean useExtendedPenList;

    /**
     * Each preset is the default record for one pen, passed as the fallback value in loadPenInfo.
     * Its literal part carries the pen name, size level, particle density and three hsv fields in
     * the order that loadPenInfo parses.
     */
    public static final String waterColorPreset;
    public static final String oilBrushPreset;
    public static final String brushPenPreset;
    public static final String pencilPreset;
    public static final String coloredPencilPreset;
    public static final String smudgePreset;
    public static final String airBrushPreset;
    public static final String marker2Preset;
    public static final String crayonPreset;
    public static final String fountainPenPreset;
    public static final String obliquePenPreset;
    public static final String eraserPreset;

    static {
        // PenUpApp.instance must already be set when this class is first used, since the
        // initializer dereferences it and every preset is fixed then.
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        Object obj = ThemeHelper.a;
        defaultPenColor = ColorUtils.getColor(applicationContext, R.color.default_pen_color);
        // This second resource color is used only by the air brush and marker presets.
        int color = ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.default_pen_color_opacity_50);
        waterColorPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.WaterColorBrush:40:1:0.0:0.0:0.14509805:", defaultPenColor);
        oilBrushPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.OilBrush3:40:1:0.0:0.0:0.14509805:", defaultPenColor);
        brushPenPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.BrushPen:60:1:0.0:0.0:0.14509805:", defaultPenColor);
        pencilPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.Pencil3:50:1:0.0:0.0:0.14509805:", defaultPenColor);
        coloredPencilPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.ColoredPencil:1:50:0.0:0.0:0.14509805:", defaultPenColor);
        smudgePreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.Smudge:20:1:0.0:0.0:0.14509805:", defaultPenColor);
        airBrushPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.AirBrushPen:20:1:0.0:0.0:0.14509805:", color);
        marker2Preset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.Marker2:20:1:0.0:0.0:0.14509805:", color);
        crayonPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.Crayon2:50:1:0.0:0.0:0.14509805:", defaultPenColor);
        fountainPenPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.FountainPen:50:1:0.0:0.0:0.14509805:", defaultPenColor);
        obliquePenPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.ObliquePen:50:1:0.0:0.0:0.14509805:", defaultPenColor);
        eraserPreset = android.support.v4.media.a_2.e("com.samsung.android.sdk.pen.pen.preload.Eraser:10:1:0.0:0.0:0.14509805:", defaultPenColor);
    }

    public PenPresets(boolean useExtendedPenList) {
        this.useExtendedPenList = useExtendedPenList;
    }

    /**
     * Builds the fallback settings used when no record can be loaded. The name, size, density and
     * hsv values are the same as the fields at the start of fountainPenPreset.
     */
    public static SpenSettingUIPenInfo createDefaultPenInfo() {
        SpenSettingUIPenInfo penInfo = new SpenSettingUIPenInfo();
        penInfo.name = "com.samsung.android.sdk.pen.pen.preload.FountainPen";
        penInfo.sizeLevel = 50;
        penInfo.particleDensity = 1;
        penInfo.hsv[0] = 0.0f;
        penInfo.hsv[1] = 0.0f;
        penInfo.hsv[2] = 0.14509805f;
        penInfo.color = defaultPenColor;
        return penInfo;
    }

    /**
     * Reads the record stored under the pen's own key, with the matching preset as the fallback
     * value, then parses it into a new settings object. A null name, or a name outside the switch,
     * skips the store entirely.
     */
    public static SpenSettingUIPenInfo loadPenInfo(String penName) {
        String stringOrDefault = null;
        if (penName != null) {
            switch (penName) {
                case "com.samsung.android.sdk.pen.pen.preload.FountainPen":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_fountain_pen", fountainPenPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_water_color_brush", waterColorPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.OilBrush3":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_oil_brush", oilBrushPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.BrushPen":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_brush_pen", brushPenPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.Pencil3":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_pencil", pencilPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.ColoredPencil":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_colored_pencil", coloredPencilPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.Smudge":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_smudge", smudgePreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.AirBrushPen":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_air_brush_pen", airBrushPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.Marker2":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_marker", marker2Preset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.Crayon2":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_crayon", crayonPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.ObliquePen":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_oblique_pen", obliquePenPreset);
                    break;
                case "com.samsung.android.sdk.pen.pen.preload.Eraser":
                    stringOrDefault = PreferenceStores.preferences.getString("key_pen_info_eraser", eraserPreset);
                    break;
                default:
                    break;
            }
        }
        // Reached for a null or unrecognized pen name, so the caller gets fountain pen settings
        // rather than null.
        if (stringOrDefault == null) {
            return createDefaultPenInfo();
        }
        // Stored format: name:sizeLevel:particleDensity:h:s:v:color
        String[] split = stringOrDefault.split(":");
        // The known pen names contain no colons, so a record written by savePenInfo splits into
        // exactly seven parts. Any other count falls through to fountain pen defaults, even when a
        // different pen was requested.
        if (split.length == 7) {
            SpenSettingUIPenInfo spenSettingUIPenInfo = new SpenSettingUIPenInfo();
            spenSettingUIPenInfo.name = split[0];
            // A non-numeric field makes parseInt or parseFloat throw NumberFormatException, which
            // this method does not catch.
            spenSettingUIPenInfo.sizeLevel = Integer.parseInt(split[1]);
            spenSettingUIPenInfo.particleDensity = Integer.parseInt(split[2]);
            spenSettingUIPenInfo.hsv[0] = Float.parseFloat(split[3]);
            spenSettingUIPenInfo.hsv[1] = Float.parseFloat(split[4]);
            spenSettingUIPenInfo.hsv[2] = Float.parseFloat(split[5]);
            spenSettingUIPenInfo.color = Integer.parseInt(split[6]);
            return spenSettingUIPenInfo;
        }
        return createDefaultPenInfo();
    }

    /**
     * The fountain pen sits at 8 in the basic list and at 9 once the colored pencil is inserted.
     */
    public final int getFountainPenIndex() {
        return this.useExtendedPenList ? 9 : 8;
    }

    public final int restoreSelectedPenIndex() {
        // The flag is false only until this branch first runs. That run stores the fountain
        // position as the selection, whatever was saved before, and sets the flag so later calls
        // read the stored index.
        if (!PreferenceStores.preferences.getBoolean("KEY_HAVE_FOUNTAIN_PEN_BEEN_SET_AS_DEFAULT_PEN_BEFORE", false)) {
            PreferenceStores.preferences.putBoolean("KEY_HAVE_FOUNTAIN_PEN_BEEN_SET_AS_DEFAULT_PEN_BEFORE", true);
            // putInt takes the value first and the key second, the reverse of getInt.
            PreferenceStores.preferences.putInt(getFountainPenIndex(), "key_pen_info_selected_pen_index");
            return getFountainPenIndex();
        }
        int index = PreferenceStores.preferences.getInt("key_pen_info_selected_pen_index", getFountainPenIndex());
        boolean extended = this.useExtendedPenList;
        // Accepts 0 to 10 for the extended list and 0 to 9 for the basic one, which leaves out the
        // eraser position. For example, with the extended list a stored 11 fails the check and 9
        // is returned.
        if (((extended && index < 11) || (!extended && index < 10)) && index >= 0) {
            return index;
        }
        return getFountainPenIndex();
    }

    /**
     * Persists one pen's settings and, except for the eraser, makes that pen the selected
     * position. Null input is ignored.
     */
    public final void savePenInfo(SpenSettingUIPenInfo spenSettingUIPenInfo) {
        int penIndex;
        if (spenSettingUIPenInfo == null) {
            return;
        }
        // Same field order that loadPenInfo parses. Floats are written with Float.toString, for
        // example "0.0", which parseFloat reads back.
        String serialized = spenSettingUIPenInfo.name + ":" + spenSettingUIPenInfo.sizeLevel + ":" + spenSettingUIPenInfo.particleDensity + ":" + spenSettingUIPenInfo.hsv[0] + ":" + spenSettingUIPenInfo.hsv[1] + ":" + spenSettingUIPenInfo.hsv[2] + ":" + spenSettingUIPenInfo.color;
        String name = spenSettingUIPenInfo.name;
        boolean extended = this.useExtendedPenList;
        // Switching on a null String throws NullPointerException, so the name must be non-null. An
        // unrecognized name selects the fountain position and stores no record.
        switch (name) {
            case "com.samsung.android.sdk.pen.pen.preload.FountainPen":
                penIndex = extended ? 9 : 8;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush":
                penIndex = 0;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.OilBrush3":
                penIndex = 1;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.BrushPen":
                penIndex = 2;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.Pencil3":
                penIndex = 3;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.ColoredPencil":
                // The basic pen list has no colored pencil
                penIndex = extended ? 4 : getFountainPenIndex();
                break;
            case "com.samsung.android.sdk.pen.pen.preload.Smudge":
                // Smudge, air brush, marker and crayon each move up one in the extended list
                // because the colored pencil takes position 4.
                penIndex = extended ? 5 : 4;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.AirBrushPen":
                penIndex = extended ? 6 : 5;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.Marker2":
                penIndex = extended ? 7 : 6;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.Crayon2":
                penIndex = extended ? 8 : 7;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.Eraser":
                // Eraser and oblique pen take the last two positions, after the fountain pen.
                penIndex = extended ? 11 : 10;
                break;
            case "com.samsung.android.sdk.pen.pen.preload.ObliquePen":
                penIndex = extended ? 10 : 9;
                break;
            default:
                penIndex = getFountainPenIndex();
                break;
        }
        // The eraser never becomes the selected pen
        if (penIndex != (extended ? 11 : 10)) {
            // Switching to the smudge tool remembers the pen selected before it
            if (penIndex == (extended ? 5 : 4) && PreferenceStores.preferences.getInt("key_pen_info_selected_pen_index", -1) != (extended ? 5 : 4)) {
                // Records the selection that was active before the smudge tool so it can be
                // returned to. If no selection was ever stored, getInt yields -1 and -1 is saved.
                // For example, in the basic list with pencil at 3 selected, saving smudge stores 3
                // as previous and 4 as selected. Saving smudge again keeps 3, because the selected
                // index is already 4.
                PreferenceStores.preferences.putInt(PreferenceStores.preferences.getInt("key_pen_info_selected_pen_index", -1), "key_pen_info_previous_pen_index");
            }
            // Eraser saves skip this, so restoreSelectedPenIndex never returns the eraser.
            PreferenceStores.preferences.putInt(penIndex, "key_pen_info_selected_pen_index");
        }
        // Each pen is stored under the same key that loadPenInfo reads for it, so a saved record
        // replaces that pen's preset on the next load.
        switch (name) {
            case "com.samsung.android.sdk.pen.pen.preload.FountainPen":
                PreferenceStores.preferences.putString("key_pen_info_fountain_pen", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush":
                PreferenceStores.preferences.putString("key_pen_info_water_color_brush", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.OilBrush3":
                PreferenceStores.preferences.putString("key_pen_info_oil_brush", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.BrushPen":
                PreferenceStores.preferences.putString("key_pen_info_brush_pen", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.Pencil3":
                PreferenceStores.preferences.putString("key_pen_info_pencil", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.ColoredPencil":
                PreferenceStores.preferences.putString("key_pen_info_colored_pencil", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.Smudge":
                PreferenceStores.preferences.putString("key_pen_info_smudge", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.AirBrushPen":
                PreferenceStores.preferences.putString("key_pen_info_air_brush_pen", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.Marker2":
                PreferenceStores.preferences.putString("key_pen_info_marker", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.Crayon2":
                PreferenceStores.preferences.putString("key_pen_info_crayon", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.ObliquePen":
                PreferenceStores.preferences.putString("key_pen_info_oblique_pen", serialized);
                return;
            case "com.samsung.android.sdk.pen.pen.preload.Eraser":
                PreferenceStores.preferences.putString("key_pen_info_eraser", serialized);
                return;
            default:
                return;
        }
    }
}
