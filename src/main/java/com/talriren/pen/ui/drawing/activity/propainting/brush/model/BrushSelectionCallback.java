/*
 * Drives preview updates for brushes. dispatch supplies the brush list, from the cache or from the
 * repository. accept takes a brush position and either starts a preview update or marks that
 * position with state 2.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import app.sync.TypedHolder;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;

/**
 * 브러시 목록을 전달하거나 다시 불러오고, 받은 위치의 미리보기 상태를 갱신한다.
 */
public final class BrushSelectionCallback implements BrushDispatcher, BrushInfoCallback {
    public final BrushModelUtil model;
    public final boolean forceReload;

    public BrushSelectionCallback(BrushModelUtil model, boolean forceReload) {
        this.model = model;
        this.forceReload = forceReload;
    }

    @Override
    public void accept(Object value) {
        Integer position = (Integer) value;
        BrushModelUtil obj = this.model;
        int type = position;
        // A position other than -1 whose state is -1 moves to state 0 and starts updatePreview;
        // for example, position 1 at state -1 begins an update.
        if (type != -1 && obj.getPreviewPosition(position.intValue(), this.forceReload) == -1) {
            obj.setPreviewPosition(position, 0, this.forceReload);
            obj.updatePreview(position, this.forceReload);
            return;
        }
        // Position -1, or any state other than -1, sets state 2. BrushCompletionCallback checks
        // for 2 to restart once the running update ends.
        obj.setPreviewPosition(position, 2, this.forceReload);
    }

    @Override
    public void dispatch(TypedHolder holder) {
        // 캐시가 비었거나 강제로 다시 읽어야 할 때만 저장소에서 목록을 불러온다
        if (model.brushes.isEmpty() || forceReload) {
            BrushRepository source = model.database;
            // Repository results go through BrushListCallback kind 0, which refreshes the cache
            // before answering the holder.
            new BrushWriter(new BrushDataSource(source, 0))
                    .save(new BrushListCallback(model, holder, 0));
            return;
        }
        holder.acceptValue(model.brushes);
    }
}
