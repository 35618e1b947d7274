/*
 * Handles a loaded brush list for a waiting holder. It either caches the list and answers with it,
 * or starts a save whose result is forwarded instead.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import app.sync.TypedHolder;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushSource;
import app.brush.db.BrushWriter;

import java.util.ArrayList;

/**
 * 불러온 브러시 목록을 처리하는 콜백.
 * <p>
 * 0: 캐시된 목록을 받은 목록으로 바꾸고 호출자에게 전달한다.
 * 그 밖: 목록을 저장한 뒤 결과를 호출자에게 전달한다.
 */
public final class BrushListCallback implements BrushInfoCallback {
    public final BrushSource callback;
    public final BrushModelUtil model;
    public final int kind;

    public BrushListCallback(BrushModelUtil m, TypedHolder holder, int i) {
        this.kind = i;
        this.model = m;
        // Stored as a BrushSource but always built from a TypedHolder, which is why accept casts
        // it back.
        this.callback = holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object obj) {
        int i = this.kind;
        BrushSource source = this.callback;
        BrushModelUtil brushModel = this.model;
        switch (i) {
            case 0:
                ArrayList<BrushPreset> arrayList = (ArrayList<BrushPreset>) obj;
                // Clearing and refilling keeps the same list object, so anyone already holding
                // model.brushes sees the new contents. The holder receives that cached list, not
                // the argument.
                brushModel.brushes.clear();
                brushModel.brushes.addAll(arrayList);
                ((TypedHolder) source).acceptValue(brushModel.brushes);
                return;
            default:
                // The loaded list is not used here. The writer is built with BrushModelCallback
                // kind 8, and its result reaches the holder through forwarder kind 1, which passes
                // an Integer on.
                new BrushWriter(new BrushModelCallback(brushModel, 8)).save(new BrushResultForwarder(1, source));
                return;
        }
    }
}
