package app.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushSaveTask;
import com.talriren.pen.ui.drawing.activity.propainting.view.PickedImageResolver;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.AutoSaver;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;

import java.io.File;

import app.brush.db.BrushInfoCallback;
import app.brush.state.BrushSettingsState;
import app.databinding.DrawingMainToolBindingBase;
import app.network.TaggedHolder;
import app.sync.TypedHolder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import reactive.QueryEmitter;
import reactive.SingleArgAction;

/**
 * One task object for several brush and drawing-screen steps; kind picks the step:
 * 1 decodes an image file for subscribers, 2 reports a saved brush, 4 saves a loaded brush as a new
 * custom brush under another name, 6 reloads the drawing once the open draft is handled, and 7 puts
 * the inflated toolbar view in place.
 */
public final class BrushLoadTask implements SingleArgAction, ObservableOnSubscribe, BrushInfoCallback {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public BrushLoadTask(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Kind 1: the file at first, decoded with the options in second; skipped once the holder's work is disposed. */
    @Override
    public final void subscribe(QueryEmitter emitter) {
        subscribe(emitter.emitter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        io.reactivex.disposables.DisposableGroup disposables = (io.reactivex.disposables.DisposableGroup) ((TaggedHolder) target).target;
        Bitmap bitmap = BitmapFactory.decodeFile((String) first, (BitmapFactory.Options) second);
        if (disposables.isDisposed()) {
            return;
        }
        if (bitmap == null) {
            emitter.onError(new IllegalStateException("cannot decode " + first));
            return;
        }
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 2: {
                // The edited brush is saved: its category is read again and the caller hears the result.
                BrushItem item = (BrushItem) first;
                BrushModelUtil.getInstance().clearPreview(item.categoryName);
                ((TypedHolder) second).acceptValue(value);
                return;
            }
            case 4: {
                // The loaded brush is saved as a new custom brush named first; its id goes to the holder.
                BrushItem item = (BrushItem) value;
                String shapeFileName = item.shapeBitmapPath == null ? null : new File(item.shapeBitmapPath).getName();
                String grainFileName = item.grainBitmapPath == null ? null : new File(item.grainBitmapPath).getName();
                new BrushSaveTask(BrushSettingsState.getInstance().repository, (String) first, item.originalBrushName,
                        item.categoryName, item.order + 1, item.attributeInfo, item.brushInfo, shapeFileName, grainFileName)
                        .dispatch((TypedHolder) second);
                return;
            }
            default: {
                // Kind 6: the open draft is handled, so the drawing takes the new launch intent.
                SpenProDrawingActivity activity = (SpenProDrawingActivity) ((PickedImageResolver) target).getActivity();
                if (activity != null) {
                    activity.setIntent((Intent) second);
                    activity.refreshDrawingState(false);
                }
                return;
            }
        }
    }

    /** Kind 7: the toolbar view inflated off the main thread becomes the action bar's view and gets its delegate. */
    public final void onInflateFinished(View view, int resid, ViewGroup parent) {
        SpenProDrawingActivity activity = (SpenProDrawingActivity) target;
        ActionBar actionBar = (ActionBar) second;
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
        DrawingMainToolBindingBase toolbarBinding = DataBindingUtil.bind(view);
        activity.toolbarDelegate = new ToolbarDelegate(activity, toolbarBinding, activity.binding);
        // The presenter's history updates (undo/redo buttons) go to this toolbar.
        if (activity.presenter != null) {
            activity.presenter.pendingCallback = activity.toolbarDelegate;
            activity.presenter.getPendingCallback().ifPresent(new AutoSaver(1, activity.presenter.historyModel));
        }
        activity.refreshToolbarLongClickListeners();
    }
}
