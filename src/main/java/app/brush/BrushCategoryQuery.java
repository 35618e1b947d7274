/*
 * Runs one of two lookups for a single category name against the database behind
 * BrushLibraryDatabase and forwards the outcome to the given QueryEmitter. The kind fixed at
 * construction picks the lookup. Kind 0 reads the matching row of the category table. Any other
 * kind reads that category's rows of the brushes table in ascending brush_order, mapped through a
 * BrushCursorMapper of kind 4, which takes that mapper's default list-of-brushes branch.
 */
package app.brush;

import emitter.EmitterCallback;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.p_2;

import mainthread.MainThreadScheduler;

import raltatia.jvm.internal.m_2;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

import schedulers.IoScheduler;

public final class BrushCategoryQuery implements SingleArgAction {
    public final BrushLibraryDatabase repo;
    public final String category;

    public BrushCategoryQuery(BrushLibraryDatabase repo, String category, int kind) {
        this.kind = kind;
        this.repo = repo;
        this.category = category;
    }

    /**
     * Selects the branch in subscribe; only 0 is special-cased, and every other value takes the
     * brush query.
     */
    public final int kind;

    @Override
    public final void subscribe(QueryEmitter events) {
        BrushLibraryDatabase repo = this.repo;
        String cat = this.category;

        switch (this.kind) {
            case 0: {
                LambdaObserver observer = new p_2(
                        m_2.g1(repo.getWritableDatabase(), "category", "category_name = ?", new String[]{cat}, null),
                        new com.google.android.exoplayer2.source.ads.CallbackDispatcher(20), 0)
                        .e(IoScheduler.IO)
                        .a(MainThreadScheduler.get())
                        .c(new EmitterCallback(8, events));
                // The observer is handed to repo.disposables, so the repository keeps a handle on
                // the subscription after subscribe returns.
                repo.disposables.b(observer);
                return;
            }

            default: {
                LambdaObserver observer = new p_2(
                        m_2.g1(repo.getWritableDatabase(), "brushes", "category_name = ?", new String[]{cat}, "brush_order ASC"),
                        new BrushCursorMapper(repo, 4), 0)
                        .e(IoScheduler.IO)
                        .a(MainThreadScheduler.get())
                        .c(new EmitterCallback(7, events));
                repo.disposables.b(observer);
            }
        }
    }
}
