/*
 * Counts finished preview saves for one brush and acts once, when the shared counter reaches the
 * size of the items list. It then either restarts the update through a list reload or marks the
 * brush done and notifies the load subscriber.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 미리보기 저장이 하나 끝날 때마다 카운터를 올리고, 모든 항목이 끝나면
 * 미리보기 상태를 갱신한다.
 */
public final class BrushCompletionCallback implements Consumer {
    public final AtomicInteger completed;
    public final int brushId;
    public final ArrayList items;
    public final BrushModelUtil model;
    public final boolean reload;

    public BrushCompletionCallback(BrushModelUtil modelUtil, AtomicInteger counter, ArrayList items, int brushId, boolean overwrite) {
        this.model = modelUtil;
        this.completed = counter;
        this.items = items;
        this.brushId = brushId;
        this.reload = overwrite;
    }

    @Override
    public void accept(Object value) {
        Boolean saved = (Boolean) value;
        BrushModelUtil model = this.model;
        AtomicInteger index = this.completed;
        index.getAndIncrement();
        // Every result counts, whether it is true or false. With three items, the first two calls
        // return here and only the third goes on.
        if (index.get() != items.size()) return;
        int preview = this.brushId;
        boolean reload = this.reload;
        // 상태가 2이면 목록을 다시 불러온 뒤 선택을 갱신한다
        if (model.getPreviewPosition(preview, reload) == 2) {
            // State 2 is what BrushSelectionCallback writes when it finds any state other than -1.
            // Resetting to -1 first lets its next accept start a fresh updatePreview at state 0.
            model.setPreviewPosition(preview, -1, reload);
            model.loadBrushListAsync().save(new BrushSelectionCallback(model, reload));
            return;
        }
        // Otherwise the brush is marked 1, and the load subscriber is notified if one is set.
        model.setPreviewPosition(preview, 1, reload);
        if (model.loadSubscriber != null) {
            model.loadSubscriber.dispatchMessage();
        }
    }
}
