/*
 * Result consumer that feeds a reactive result to the view, choosing its work by the type code.
 * With code 0 the result must be a ColorPaletteItem and the view a ColorPaletteChipsFragment, and
 * the item's chip list is bound into that fragment; any other code ignores the result and passes
 * the fragment's activity and false to c_2.U0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteChipsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsBaseFragment;

import contract.ColorSettingsView;

import java.util.ArrayList;

import reactive.ResultConsumer;

public final class ColorPaletteUpdateConsumer implements ResultConsumer {
    public final ColorSettingsView view;
    public final int type;

    public ColorPaletteUpdateConsumer(int type, ColorSettingsView view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        ColorSettingsView view = this.view;
        switch (type) {
            case 0:
                {
                    ArrayList<ColorChip> colorChipList = ((ColorPaletteItem) o).getColorChipList();
                    ((ColorPaletteChipsFragment) view).bindColorItems(colorChipList);
                    return;
                }
            default:
                {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the result arrives, so this branch expects a live fragment.
                    org.slf4j.helpers.c_2.U0(((ColorSettingsBaseFragment) view).requireActivity(), false);
                    return;
                }
        }
    }
}
