/*
 * Starts the preview save for one brush item. It creates an empty ARGB_8888 bitmap of the
 * configured size, picks the target file and hands the save result to BrushCompletionCallback. The
 * counter and results list are shared by every item of one run, so the completion callback can
 * tell when the last item has finished.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * 브러시 항목마다 비트맵을 만들어 미리보기 이미지를 저장하고,
 * 완료 콜백으로 진행 상황을 넘긴다.
 */
public final class BrushBitmapCallback implements Consumer {
    public final BrushModelUtil model;
    public final int height;
    public final int width;
    public final boolean large;
    /**
     * Shared across all items of the same run; this class only passes it on to the completion
     * callback.
     */
    public final AtomicInteger pendingCount;
    public final ArrayList results;
    public final int brushId;

    public BrushBitmapCallback(BrushModelUtil util, int w, int h, boolean large, AtomicInteger counter, ArrayList results, int brushId) {
        this.model = util;
        this.width = w;
        this.height = h;
        this.large = large;
        this.pendingCount = counter;
        this.results = results;
        this.brushId = brushId;
    }

    @Override
    public void accept(Object arg) {
        boolean large = this.large;
        AtomicInteger pending = this.pendingCount;
        ArrayList results = this.results;
        int brushId = this.brushId;
        BrushItem listItem = (BrushItem) arg;
        BrushModelUtil model = this.model;
        Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        String file = listItem.previewPath;
        // Large previews go next to the item's preview file, so 'a/b/preview.png' gives
        // 'a/b/large_preview.png'. With no slash, lastIndexOf returns -1 and the bare file name is
        // used.
        String prefix = large ? file.substring(0, file.lastIndexOf("/") + 1) + "large_preview.png" : file;
        BrushModelUtil.savePreview(bitmap, listItem, prefix)
                .c(new BrushCompletionCallback(model, pending, results, brushId, large));
    }
}
