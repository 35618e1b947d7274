package com.google.android.exoplayer2.upstream.experimental;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushResultForwarder;

import app.brush.db.BrushDispatcher;
import app.sync.TypedHolder;

import io.reactivex.internal.operators.observable.j_2;

import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;

/**
 * Reads the brush with the given id from the repository's database and hands it, with its brush
 * info filled in (BrushResultForwarder kind 4), to the holder on the main thread.
 */
public final class a_2 implements BrushDispatcher {
    public final BrushRepository repository;
    public final long brushId;

    public a_2(BrushRepository repository, long brushId) {
        this.repository = repository;
        this.brushId = brushId;
    }

    @Override
    public void dispatch(TypedHolder holder) {
        repository.disposables.add(new j_2<>((java.util.concurrent.Callable<Object>) () -> repository.dbHelper.getBrushById(brushId), 0)
                .e(IoScheduler.IO).a(MainThreadScheduler.get()).c(new BrushResultForwarder(4, holder)));
    }
}
