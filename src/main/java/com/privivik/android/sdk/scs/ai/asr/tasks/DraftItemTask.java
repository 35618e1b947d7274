package com.privivik.android.sdk.scs.ai.asr.tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.video.DeferredActionRunnable;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlInfo;
import com.privivik.pen.R;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.DeletedPaletteMatcher;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.DeletedPaletteMatcherSecond;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PredicateAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ControllerHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.EventDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayoutSlot;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolSelectionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.setup.OnboardingAgreementFragment;

import java.util.function.Consumer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.list.BrushListAdapter;
import app.canvas.ProPaintingController;
import app.drawing.export.ImageLoaderThread;
import contract.ViewEvent;

/**
 * The screens' consumers that keep one value, in one class; kind picks what the accepted item gets
 * done with the kept value. 1 a saved image is announced on the activity, 2 the brushes of a
 * category learn which one is selected, 3 a category is stored, 4 a brush row is bound again, 5 a
 * brush settings page leaves the transaction, 6 a deleted palette leaves the loaded lists, 7 the
 * reference image path goes into the saved state, 8 the reference bitmap is kept for the draft, 9
 * the timelapse recorder learns the record button's holder, 10 a layer move is committed to the
 * history, 11 the canvas rotation is shown by the zoom indicator, 12 the clipboard menu opens at
 * the tool, 13 the quick settings sliders follow a brush change, 14 the colour panel shows the
 * current colour, 15 undo and redo follow the history, 16 the draft saver opens the draft, 17 a
 * view joins the screen's touch views, 18 the toolbar title makes room for the start panel, 21 a
 * tool button gets the tool click listener, 23 onboarding goes on to the main screen.
 */
public final class DraftItemTask implements Consumer {
    public final Object value;
    public final int kind;

    public DraftItemTask(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        switch (this.kind) {
            case 1:
                DrawingViewUtils.showToastFromResource((Activity) item, R.string.saved_in_gallery, 0);
                return;
            case 2: {
                BrushItem brush = (BrushItem) item;
                brush.selected = brush.id == ((BrushItem) this.value).id;
                return;
            }
            case 3:
                ((BrushRepository) this.value).saveCategory((BrushPreset) item);
                return;
            case 4: {
                BrushListAdapter adapter = (BrushListAdapter) this.value;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                adapter.onBindViewHolder(holder, holder.getBindingAdapterPosition());
                return;
            }
            case 5:
                ((vellalor.fragment.app.FragmentTransactionWrapper) this.value).e((Fragment) item);
                return;
            case 6: {
                ColorPaletteItem deleted = (ColorPaletteItem) item;
                ColorPaletteModel model = (ColorPaletteModel) this.value;
                model.paletteData.palettes.removeIf(new PredicateAdapter(2, new DeletedPaletteMatcher(deleted)));
                model.paletteData.favoritePalettes.removeIf(new PredicateAdapter(3, new DeletedPaletteMatcherSecond(deleted)));
                return;
            }
            case 7:
                ((Bundle) this.value).putString("KEY_REFERENCE_IMAGE_PATH", ((DraftSaver) item).referencePath);
                return;
            case 8:
                ((DraftSaver) item).referenceBitmap = (Bitmap) this.value;
                return;
            case 9: {
                ImageLoaderThread recorder = SaveModelHolder.sessionManager;
                if (recorder != null) {
                    recorder.controllerHolder = (ControllerHolder) this.value;
                }
                return;
            }
            case 10: {
                ProPaintingController session = ((ProPaintingDocumentModel) item).session;
                if (session != null) {
                    session.commitHistory((SpenHistoryUpdateInfo) this.value);
                }
                return;
            }
            case 11: {
                SpenProDrawingActivity activity = (SpenProDrawingActivity) item;
                if (activity.zoomViewDelegate != null) {
                    new DeferredActionRunnable(17, activity.zoomViewDelegate, (SpenPaintingControlInfo) this.value).run();
                }
                return;
            }
            case 12:
                ((ViewEvent) item).showClipboardMenu((View) this.value);
                return;
            case 13: {
                SpenProDrawingActivity activity = (SpenProDrawingActivity) item;
                ToolSelectionHandler quickSettings = activity.bottomBarDelegate;
                if (quickSettings != null && activity.presenter != null) {
                    quickSettings.updateSliderProgress(activity.presenter.getBrushInfo(quickSettings.toolType));
                }
                return;
            }
            case 14:
                ((ColorPanelController) this.value).applySelectedColor(ColorModel.getInstance().color);
                return;
            case 15: {
                ProPaintingDocumentModel model = (ProPaintingDocumentModel) item;
                ToolbarDelegate toolbar = (ToolbarDelegate) this.value;
                toolbar.setToolButtonEnabled(0, model.canUndo());
                toolbar.setToolButtonEnabled(1, model.canRedo());
                return;
            }
            case 16:
                ((DraftSaver) item).openDraft((DraftItem) this.value);
                return;
            case 17:
                ((EventDispatcher) this.value).listeners.add(new com.talriren.pen.ui.drawing.activity.propainting.view.ViewFadeState((View) item));
                return;
            case 18:
                new DeferredActionRunnable(18, (ToolbarDelegate) item, (Activity) this.value).run();
                return;
            case 21: {
                LayoutSlot slot = (LayoutSlot) item;
                if (slot.view != null) {
                    slot.view.setOnClickListener((ArtworkClickListener) this.value);
                }
                return;
            }
            default:
                new DeferredActionRunnable(21, ((OnboardingAgreementFragment) this.value).getHelper(), (Activity) item).run();
        }
    }
}
