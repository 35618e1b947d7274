package com.google.android.exoplayer2.trackselection;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.common.DialogResultConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingDialogHelper;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.brush.db.BrushInfoCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

import vellalor.appcompat.util.TypedHolder;

/**
 * kind 1: a preset's reloaded brushes go back into it (BrushModelUtil.clearPreview) and the brush list
 * subscribed to the model reads them, its current brush in view; 2: the post
 * menu's "canvas empty" answer, which opens the post chooser unless a canvas that must hold a
 * drawing is empty; 3: pastes the clipboard image as a layer (LayerPresenter.doOnPaste); 4: the
 * brush panel takes the loaded presets and the selected brush position.
 */
public final class CallbackDispatcher implements Consumer<Object>, BrushInfoCallback, SingleArgAction<Object> {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public CallbackDispatcher(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public void accept(Object value) {
        switch (d) {
            case 1: {
                BrushPreset preset = (BrushPreset) c;
                // The list was cleared before the reload, so it now holds just the stored brushes;
                // the preset's current brush is the one selected (its row's write may still be pending).
                preset.items.addAll((ArrayList) value);
                preset.items.forEach(item -> ((BrushItem) item).selected = ((BrushItem) item).id == preset.maxCount);
                // The brush list that reads the model shows them again (the last used category), scrolled to
                // its current brush: the list came back on the model's old brushes, at the deleted brush's place.
                BrushModelUtil model = (BrushModelUtil) a;
                if (model.loadSubscriber != null) {
                    model.loadBrushListAsync().save(index -> ((BrushListFragment) ((TypedHolder) model.loadSubscriber.target).primary).loadBrushes((Integer) index, true));
                }
                return;
            }
            case 2: {
                DrawingDialogHelper helper = (DrawingDialogHelper) a;
                BaseActivity activity = (BaseActivity) b;
                if ((Boolean) c && (Boolean) value) {
                    DrawingViewUtils.showToastFromResource(activity, R.string.drawing_layer_empty_error, 0);
                    return;
                }
                new DialogResultConsumer(helper, 0).accept(activity);
                return;
            }
            default: {
                BrushLibraryController controller = (BrushLibraryController) a;
                BrushPanelLayout panel = controller.binding.brushPanel;
                panel.setBrushCategoryList((ArrayList<BrushPreset>) b);
                panel.setCurrentBrushPosition((Integer) value);
                return;
            }
        }
    }

    @Override
    public void subscribe(QueryEmitter<Object> emitter) {
        LayerPresenter.doOnPaste((LayerPresenter) a, (Boolean) b, (String) c, emitter.emitter);
    }
}
