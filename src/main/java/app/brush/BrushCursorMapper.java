/*
 * Serves two roles chosen by kind: as a SingleArgAction it starts a query over the brushes or
 * category tables and forwards results to a QueryEmitter, and as a Function it turns a Cursor into
 * brush objects. Subscribe with kind 0 queries custom brushes and maps them with a new instance of
 * kind 2, whose apply reads every row through a CursorReader of kind 0. In apply, kind 3 reads
 * only the first row, and other kinds read all rows through a CursorReader of kind 1.
 */
package app.brush;

import android.database.Cursor;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import io.reactivex.functions.Function;

import emitter.EmitterCallback;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.p_2;

import mainthread.MainThreadScheduler;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

import schedulers.IoScheduler;

public final class BrushCursorMapper implements SingleArgAction, Function {
    public final BrushLibraryDatabase repo;

    public BrushCursorMapper(BrushLibraryDatabase repo, int kind) {
        this.kind = kind;
        this.repo = repo;
    }

    public final int kind;

    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        BrushLibraryDatabase repo = this.repo;

        switch (this.kind) {
            case 2:
                repo.getClass();
                return AppUtils.queryList(cursor, new CursorReader(repo, cursor, 0));
            case 3:
                // An empty cursor yields a fresh BrushItem rather than null, so callers of this
                // branch always receive an object.
                return cursor.moveToFirst() ? BrushLibraryDatabase.cursorToBrush(cursor) : new BrushItem();

            default:
                return AppUtils.queryList(cursor, new CursorReader(repo, cursor, 1));
        }
    }

    @Override
    public final void subscribe(QueryEmitter events) {
        BrushLibraryDatabase repo = this.repo;

        switch (this.kind) {
            case 0: {
                // Custom brushes are the rows whose brush_is_custom is stored as "1", returned in
                // ascending id order.
                LambdaObserver observer = new p_2(
                        m_2.g1(repo.getWritableDatabase(), "brushes", "brush_is_custom = ?", new String[]{"1"}, "id ASC"),
                        new BrushCursorMapper(repo, 2), 0)
                        .e(IoScheduler.IO)
                        .a(MainThreadScheduler.get())
                        .c(new EmitterCallback(4, events));
                repo.disposables.b(observer);
                return;
            }

            default: {
                // Every category except the one named "CustomBrushes" is listed, sorted by
                // category_order.
                LambdaObserver observer = new p_2(
                        m_2.g1(repo.getWritableDatabase(), "category", "category_name != ?", new String[]{"CustomBrushes"}, "category_order ASC"),
                        new com.google.android.exoplayer2.source.ads.CallbackDispatcher(19), 0)
                        .e(IoScheduler.IO)
                        .a(MainThreadScheduler.get())
                        .c(new EmitterCallback(6, events));
                repo.disposables.b(observer);
            }
        }
    }
}
