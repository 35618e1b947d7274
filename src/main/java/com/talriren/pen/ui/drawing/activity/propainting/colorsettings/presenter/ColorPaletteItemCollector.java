/*
 * Consumer passed to forEach that appends to a caller-owned list only those elements that are
 * ColorPaletteItem, as updatePaletteListPositionInDB does with type 1. Both type branches do the
 * same work: each element is cast to BaseItem first, so a non-BaseItem element throws
 * ClassCastException, while a null element passes the cast, fails instanceof and is skipped.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ColorPaletteItemCollector implements Consumer {
    public final ArrayList updatedPaletteItemList;
    public final int type;

    public ColorPaletteItemCollector(int type, ArrayList updatedPaletteItemList) {
        this.type = type;
        this.updatedPaletteItemList = updatedPaletteItemList;
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        ArrayList updatedPaletteItemList = this.updatedPaletteItemList;
        switch (type) {
            case 0:
                {
                    BaseItem item = (BaseItem) o;
                    if (item instanceof ColorPaletteItem) {
                        updatedPaletteItemList.add(item);
                    }
                    return;
                }
            default:
                {
                    BaseItem item = (BaseItem) o;
                    if (item instanceof ColorPaletteItem) {
                        updatedPaletteItemList.add(item);
                    }
                    return;
                }
        }
    }
}
