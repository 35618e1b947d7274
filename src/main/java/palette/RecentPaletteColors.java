package palette;

import app.prefs.PreferenceStores;

import com.privivik.android.sdk.pen.setting.colorpalette.SpenHSVColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent colours of the pen palette, newest first, as stored under
 * key_palette_recent_colorN_h/_s/_v (N from 1). recentHsvValues keeps one spare slot past size,
 * which the pen setting view uses while it moves the colours down.
 */
public final class RecentPaletteColors {
    public final float[] recentHsvValues;
    public final List<SpenHSVColor> recentColorList = new ArrayList<>();

    public RecentPaletteColors(int size, int first) {
        this.recentHsvValues = new float[(size + 1) * 3];
        for (int slot = first + 1; slot <= size; slot++) {
            String key = "key_palette_recent_color" + slot;
            if (!PreferenceStores.preferences.contains(key + "_h")) {
                break;
            }
            int offset = (slot - 1) * 3;
            recentHsvValues[offset] = PreferenceStores.preferences.getFloat(key + "_h");
            recentHsvValues[offset + 1] = PreferenceStores.preferences.getFloat(key + "_s");
            recentHsvValues[offset + 2] = PreferenceStores.preferences.getFloat(key + "_v");
            recentColorList.add(new SpenHSVColor(new float[]{recentHsvValues[offset], recentHsvValues[offset + 1], recentHsvValues[offset + 2]}));
        }
    }
}
