/*
 * Builds a rename action from a settings view and the new name text. dispatch reads the view's
 * brushId and starts a brush load through BrushSettingsManager. It passes along a BrushLoadTask
 * that carries the same view, text and holder. accept receives a brush model, writes the name into
 * it and sends it to the repository in the BrushSettingsState singleton. Only after that does it
 * copy the name into the view's brushName field and its label.
 */
package app.brush.actions;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;

import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;
import app.sync.TypedHolder;
import app.tasks.BrushLoadTask;

/**
 * Renames a brush. dispatch looks the brush up by id. accept then stores the name, updates the
 * label and drops the cached previews of its category.
 */
public final class BrushNameCallback implements BrushInfoCallback, BrushDispatcher {
    public final BrushSettingsView owner;
    public final String text;

    public BrushNameCallback(BrushSettingsView view, String name) {
        owner = view;
        text = name;
    }

    @Override
    public final void accept(Object model) {
        BrushItem bundle = (BrushItem) model;
        BrushSettingsView view = owner;
        // getClass() is called only for its effect of throwing a NullPointerException when the
        // view is null.
        view.getClass();
        String name = text;
        bundle.name = name;
        view.settingsSource.getClass();

        // The insert is issued before the view's fields change, so the item already carries the
        // new name when the label updates.
        BrushSettingsState.getInstance().repository.insertBrush(bundle).c(new com.google.android.exoplayer2.source.ads.CallbackDispatcher(28));

        view.brushName = name;
        view.binding.strokeText.setText(name);
        BrushModelUtil.getInstance().clearPreview(bundle.categoryName);
    }

    @Override
    public final void dispatch(TypedHolder holder) {
        BrushSettingsView view = owner;
        BrushSettingsManager manager = view.settingsSource;
        long brushId = view.brushId;
        manager.getClass();
        BrushSettingsManager.loadBrush(brushId).save(new BrushLoadTask(view, 4, text, holder));

        // The holder receives -1L every time, once the load call returns, whatever brush was
        // loaded.
        holder.acceptValue(-1L);
    }
}
