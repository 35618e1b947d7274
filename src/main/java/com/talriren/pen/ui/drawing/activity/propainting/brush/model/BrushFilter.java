/*
 * Predicate whose test depends on kind. Kinds 0, 1 and 3 accept selected brush items, kind 2
 * accepts presets whose items list is null, and any other kind accepts a non-null setting seek bar
 * view.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import app.brush.settings2.BrushSettingSeekBarView;

import java.util.Objects;
import java.util.function.Predicate;

/** kind 값에 따라 브러시 항목, 프리셋, 설정 뷰를 걸러내는 조건 */
public final class BrushFilter implements Predicate {
    public final int kind;

    public BrushFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        switch (kind) {
            case 0:
                return ((BrushItem) object).selected;
            case 1:
                return ((BrushItem) object).selected;
            case 2:
                BrushPreset brushPreset = ((BrushPreset) object);
                String q = BrushRepository.penFolderName;
                return brushPreset.items == null;
            case 3:
                return ((BrushItem) object).selected;
        }
        // Reached only for unlisted kinds; any non-null object that is not a seek bar view makes
        // the cast throw ClassCastException.
        return Objects.nonNull((BrushSettingSeekBarView) object);
    }
}
