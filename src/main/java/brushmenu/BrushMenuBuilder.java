/*
 * Rebuilds the brush settings menu each time a loaded BrushItem arrives through accept: the menu
 * is cleared, the settings resource inflated into it, and the rename and delete items made visible
 * only for a custom brush.
 */
package brushmenu;

import android.view.Menu;
import android.view.MenuInflater;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import app.brush.actions.BrushMenuListener;
import app.brush.db.BrushInfoCallback;

/**
 * Fills the brush settings menu once the brush shown is loaded: only a custom brush can be
 * renamed or deleted.
 */
public final class BrushMenuBuilder implements BrushInfoCallback {
    public final BrushMenuListener owner;
    public final int kind;
    public final Menu menu;
    public final MenuInflater menuInflater;

    public BrushMenuBuilder(BrushMenuListener owner, int kind, Menu menu, MenuInflater menuInflater) {
        this.owner = owner;
        this.kind = kind;
        this.menu = menu;
        this.menuInflater = menuInflater;
    }

    @Override
    public final void accept(Object value) {
        BrushItem brush = (BrushItem) value;
        // Clearing first matters because inflate adds items to the menu, so a second delivery
        // would otherwise duplicate every entry.
        this.menu.clear();
        this.menuInflater.inflate(R.menu.brush_settings_menu, this.menu);
        this.menu.findItem(R.id.brush_settings_rename_brush).setVisible(brush.isCustom);
        this.menu.findItem(R.id.brush_settings_delete).setVisible(brush.isCustom);
    }
}
