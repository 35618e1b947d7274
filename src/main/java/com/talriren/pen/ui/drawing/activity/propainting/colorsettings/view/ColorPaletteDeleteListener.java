/*
 * Routes a palette-delete callback to one of two owners chosen by kind. Kind 0 treats the target
 * as a ColorPaletteListAdapter and hands the deleted id to its optional presenter. Any other kind
 * treats the target as a ColorPaletteFragment and deletes whichever palettes its adapter currently
 * has checked. The target's runtime type must match the kind, or the cast fails.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

import palette.OnPaletteDeleteListener;
import app.util.Utils2;

public final class ColorPaletteDeleteListener implements OnPaletteDeleteListener {
    public final int kind;
    public final Object target;

    public ColorPaletteDeleteListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // palette.OnPaletteDeleteListener
    public final void onPaletteDeleted(String str) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Utils2.checkNotNullParameter(str, "id");
                Optional<PaletteEditPresenter> optionalPresenter = ((ColorPaletteListAdapter) obj).getOptionalPresenter();
                ColorPaletteListAdapter$mDeletePaletteListener$1$onDelete$1 colorPaletteListAdapter$mDeletePaletteListener$1$onDelete$1 = new ColorPaletteListAdapter$mDeletePaletteListener$1$onDelete$1(str);
                // The delete action runs only when the adapter has a presenter; an empty Optional
                // makes the call a no-op.
                optionalPresenter.ifPresent(new LambdaConsumer(6, colorPaletteListAdapter$mDeletePaletteListener$1$onDelete$1));
                return;
            default:
                ColorPaletteFragment colorPaletteFragment = (ColorPaletteFragment) obj;
                PaletteEditPresenter paletteEditPresenter = colorPaletteFragment.getPresenter();
                // A missing presenter, adapter or checked-item map ends the call without deleting
                // anything.
                if (paletteEditPresenter != null) {
                    ColorPaletteListAdapter colorPaletteListAdapter = colorPaletteFragment.adapter;
                    if (colorPaletteListAdapter != null) {
                        HashMap<Integer, ColorPaletteItem> hashMap = colorPaletteListAdapter.checkedItems;
                        if (hashMap != null) {
                            // One checked item goes through deletePalette with its palette id. Any
                            // other count, including zero, goes through deletePaletteList with a
                            // new list of the map's values. For example, three checked palettes
                            // produce one deletePaletteList call with three entries.
                            if (hashMap.size() == 1) {
                                for (ColorPaletteItem colorPaletteItem : hashMap.values()) {
                                    paletteEditPresenter.deletePalette(colorPaletteItem.getPaletteId());
                                }
                                return;
                            } else {
                                paletteEditPresenter.deletePaletteList(new ArrayList(hashMap.values()));
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
