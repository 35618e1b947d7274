package com.google.android.exoplayer2.upstream.experimental;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushResultForwarder;

import app.brush.db.BrushDispatcher;
import app.sync.TypedHolder;

import io.reactivex.internal.operators.observable.j_2;

import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Deletes the brush with the given id (its folder and its row) on the io threads and hands the
 * brush its category falls back to, the first one left, with its brush info filled in
 * (BrushResultForwarder kind 4), to the holder on the main thread. An unknown id deletes nothing.
 */
public final class BrushDeleteDispatcher implements BrushDispatcher {
    public final BrushRepository repository;
    public final long brushId;

    public BrushDeleteDispatcher(BrushRepository repository, long brushId) {
        this.repository = repository;
        this.brushId = brushId;
    }

    @Override
    public void dispatch(TypedHolder holder) {
        repository.disposables.add(new j_2<>((java.util.concurrent.Callable<Object>) () -> {
            BrushItem brush = repository.dbHelper.getBrushById(brushId);
            // An unknown id reads as a blank item.
            if (brush.jsonPath == null) {
                return Optional.empty();
            }
            repository.deleteBrush(brush);
            ArrayList left = repository.dbHelper.getBrushesByCategory(brush.categoryName);
            return Optional.of(left.isEmpty() ? brush : left.get(0));
        }, 0).e(IoScheduler.IO).a(MainThreadScheduler.get())
                .c(found -> new BrushResultForwarder(4, holder).accept(((Optional) found).orElse(null))));
    }
}
