/*
 * Routes four unrelated callbacks through one object, and each entry point casts the holder field
 * to a different type. A preset goes to a brush model, a result request to a drawing presenter, an
 * observable subscription to a painting controller, and a popup menu click to a color adapter.
 * Only the menu path reads kind; the other paths use holder and position alone. Callers must pair
 * each constructor call with the interface they will invoke, or the cast in that method fails at
 * run time.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.content.Context;
import android.view.MenuItem;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteListAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingCallbackHandler;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.drawing.layers.ActionConsumer;
import emitter.EmitterCallback;
import mainthread.MainThreadScheduler;
import app.canvas.ProPaintingController;
import reactive.QueryEmitter;
import reactive.SingleArgAction;
import reactive.TaskObservable;
import schedulers.IoScheduler;
import app.sync.TypedHolder;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.observers.LambdaObserver;

import androidx.appcompat.widget.PopupMenu;

/**
 * kind 값에 따라 색상 칩 메뉴 처리, 브러시 선택 적용, 그리기 상태 확인을 맡는다.
 */
public final class BrushActionHandler implements PopupMenu.OnMenuItemClickListener, BrushInfoCallback, BrushDispatcher, SingleArgAction, ObservableOnSubscribe {
    /**
     * Untyped so that one class can serve several owners; each method casts it to the type it
     * expects.
     */
    public final Object holder;
    public final int position;
    /**
     * Read only by onMenuItemClick, where 1 selects the color settings adapter and any other value
     * selects the palette list adapter.
     */
    public final int kind;

    public BrushActionHandler(Object holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void accept(Object value) {
        BrushModelUtil model = (BrushModelUtil) this.holder;
        int position = this.position;
        BrushPreset preset = (BrushPreset) value;
        // The received preset supplies only its title; the brush acted on is the model's own copy,
        // and an unknown title ends the call with no effect.
        BrushPreset brush = model.findBrush(preset.title);
        if (brush == null) {
            return;
        }
        // Only the first item that BrushFilter kind 1 accepts, a selected item, is passed on with
        // the model, position and brush; with no selected item nothing happens.
        brush.items.stream()
                .filter(new BrushFilter(1))
                .findFirst()
                .ifPresent(new ActionConsumer(model, position, brush, 2));
    }

    @Override
    public void dispatch(TypedHolder holder) {
        ProDrawingPresenter presenter = (ProDrawingPresenter) this.holder;
        int position = this.position;
        int index = ProDrawingPresenter.INITIAL_INDEX;
        // Pending changes answer TRUE at once with no save; otherwise the holder is passed along
        // with the save and is answered from there.
        if (presenter.hasPendingChanges()) {
            holder.acceptValue(Boolean.TRUE);
        } else {
            new BrushWriter(new ProDrawingCallbackHandler(presenter, 2))
                    .save(new com.facebook.internal.CallbackRouter(presenter, position, holder, 5));
        }
    }

    /** Kind 4 run by a served ObservableCreate: the same work on its emitter. */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        subscribe(new QueryEmitter(emitter));
    }

    @Override
    public void subscribe(QueryEmitter emitter) {
        ProPaintingController controller = (ProPaintingController) this.holder;
        int position = this.position;
        int flag = ProPaintingController.DEFAULT_FLAG;
        com.airbnb.lottie.LayerEmptyCallable repositoryCallable = new com.airbnb.lottie.LayerEmptyCallable(controller, position, 1);
        // The query runs on the IO scheduler and its results arrive on the main thread, so the
        // emitter is fed from the main thread.
        TaskObservable observable = new io.reactivex.internal.operators.observable.j_2(repositoryCallable, 0)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(MainThreadScheduler.get());
        // Next and error events both go to the same emitter, told apart by the EmitterCallback
        // kinds 13 and 14.
        LambdaObserver consumerObserver = new LambdaObserver<>(new EmitterCallback(13, emitter), new EmitterCallback(14, emitter), raltatia.jvm.internal.n_2.k, raltatia.jvm.internal.n_2.l);
        observable.subscribe(consumerObserver);
        // Adding the observer to the controller's disposables lets it be disposed together with
        // the controller's other subscriptions.
        controller.disposables.add(consumerObserver);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int mode = this.kind;
        int position = this.position;
        Object obj = this.holder;
        switch (mode) {
            case 1:
                ColorSettingsAdapter adapter = (ColorSettingsAdapter) obj;
                int itemId = item.getItemId();
                // Deleting a chip does not remove it; it resets the chip at position to the
                // default color string read from resources.
                if (itemId == R.id.delete_this_watch) {
                    String default_color = ((Context) adapter.contextRef.get()).getResources().getString(R.color.color_default_of_color_chip);
                    TypedHolder viewHolder = adapter.typedHolder;
                    // The typed holder may be null, and listeners are notified only when the
                    // update reports at least one changed chip.
                    if (viewHolder != null && ((ColorPaletteModel) viewHolder.secondary).updateColorChip(position, default_color, true) > 0) {
                        adapter.typedHolder.notifyColorSettingsChanged();
                    }
                } else if (itemId == R.id.set_current_color) {
                    TypedHolder currentHolder = adapter.typedHolder;
                    if (currentHolder != null) {
                        // Pending results are cleared before the chip at position is set to the
                        // adapter's label.
                        currentHolder.onPendingResultsCleared();
                        if (((ColorPaletteModel) adapter.typedHolder.secondary).updateColorChip(position, adapter.label, false) > 0) {
                            adapter.typedHolder.notifyColorSettingsChanged();
                        }
                    }
                }
                // Both menu items return false, so the click is reported as not consumed.
                return false;
            default:
                ((ColorPaletteListAdapter) obj).onColorChipMenuItemClick(position, item);
                return false;
        }
    }
}
