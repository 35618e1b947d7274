/*
 * Collects string ids into a shared target list, with kind choosing how each id is read. Kind 1
 * expands a preset by running a kind 2 collector over its items into the same list.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import app.brush.dialogs.DuplicateBrushDialog;

import java.util.List;
import java.util.function.Consumer;

/**
 * 받은 값에서 문자열 id를 뽑아 목록에 추가한다.
 * <p>
 * 0, 그 밖: Long 값을 문자열로 추가한다.
 * 1: 프리셋의 모든 항목 id를 추가한다.
 * 2, 3: 브러시 항목의 id를 추가한다.
 */
public final class StringIdCollector implements Consumer {
    public final List target;
    public final int kind;

    public StringIdCollector(List list, int kind) {
        this.kind = kind;
        this.target = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object object) {
        switch (kind) {
            case 0:
                // String.valueOf(Object) is chosen here, so 42L adds '42' and a null adds the text
                // 'null'.
                target.add(String.valueOf((Long) object));
                return;
            case 1:
                BrushPreset preset = (BrushPreset) object;
                String q = BrushRepository.penFolderName;
                preset.items.forEach(new StringIdCollector(target, 2));
                return;
            case 2:
                BrushItem item = (BrushItem) object;
                String q2 = BrushRepository.penFolderName;
                // The id is added as it is, with no conversion.
                target.add(item.id);
                return;
            case 3:
                // Here the id is converted with String.valueOf before it is added.
                String schemeId = String.valueOf(((BrushItem) object).id);
                int i = DuplicateBrushDialog.DEFAULT_ACTION;
                target.add(schemeId);
                return;
        }
        // Any other kind unboxes the value, so unlike kind 0 a null throws NullPointerException.
        long longValue = (Long) object;
        target.add(String.valueOf(longValue));
    }
}
