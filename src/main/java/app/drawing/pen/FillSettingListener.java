/*
 * One instance serves four listener roles for the same PenSettingView. Palette toggles edit the
 * view's penInfoManager list and rewrite the stored palette set. A close click hides the popup,
 * canvas eyedropper picks go to the view's colour spoid layout, and tolerance changes are written
 * to brush preferences.
 */
package app.drawing.pen;

import android.view.View;

import app.prefs.PreferenceStores;

import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.setting.colorpalette.OnSelectItemEventListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers the colour setting popup (palettes chosen, close), the canvas eyedropper and the fill
 * popup for the pen setting view.
 */
public final class FillSettingListener implements OnSelectItemEventListener, View.OnClickListener, SpenColorPickerListener,
        FillSettingLayout.OnFillSettingListener {
    public final PenSettingView view;

    public FillSettingListener(PenSettingView view) {
        this.view = view;
    }

    /** A palette was checked or unchecked; the choice is stored where PenInfoManager loads it. */
    @Override
    public void onSelectItemChanged(int index, boolean byUser) {
        List palettes = (List) view.penInfoManager.colorPalette;
        // index is boxed, so contains and remove match by value, whereas remove(int) would match
        // by position. Example: with [3, 5] and index 5, the value 5 is removed, leaving [3].
        if (palettes.contains(index)) {
            palettes.remove(Integer.valueOf(index));
        } else {
            palettes.add(index);
        }
        // The whole list is stored again as strings each time, e.g. [3] becomes {"3"}.
        Set<String> stored = new HashSet<>();
        for (Object palette : palettes) {
            stored.add(String.valueOf(palette));
        }
        PreferenceStores.settingPreferences.putStringSet("drawing_coloring_color_palette_list", stored);
    }

    @Override
    public void onSelectItemUnchanged(int index, UnchangedReason reason) {
    }

    @Override
    public void onClick(View v) {
        view.hidePopup();
    }

    @Override
    public void onColorPicked(int color, float x, float y) {
        if (view.colorSpoidLayout != null) {
            view.colorSpoidLayout.setColorSpoidColor(color);
        }
    }

    @Override
    public void onToleranceChanged(int tolerance) {
        PreferenceStores.brushInfo.putInt(tolerance, "FILL_TOLERANCE_RANGE");
    }
}
