package com.facebook.internal;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Pair;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PaletteCallable;

import app.brush.db.BrushInfoCallback;
import app.canvas.ProPaintingController;
import app.sync.TypedHolder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.j_2;

import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;

/**
 * kind 5: the presenter's draft-save answer for request a second (BrushActionHandler), handed to
 * the holder. kind 6: pastes the image file at b into layer c of the session: the file is decoded
 * off the main thread (PaletteCallable) and becomes the canvas selection; the emitter gets whether
 * an image was placed.
 */
public final class a_2 implements BrushInfoCallback, ObservableOnSubscribe<Object> {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public a_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public void accept(Object value) {
        ((TypedHolder) c).acceptValue(value);
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        ProPaintingController session = (ProPaintingController) a;
        session.disposables.add(new j_2<>(new PaletteCallable(session, (String) b, (Integer) c), 0)
                .e(IoScheduler.IO).a(MainThreadScheduler.get()).c(result -> {
                    Pair pair = (Pair) result;
                    Bitmap bitmap = (Bitmap) pair.first;
                    boolean placed = bitmap != null && session.paintingView != null;
                    if (placed) {
                        session.paintingView.setSelectedBitmap(bitmap, (RectF) pair.second);
                        session.drawingActive = true;
                    }
                    emitter.onNext(placed);
                }));
    }
}
