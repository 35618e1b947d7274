/*
 * Appends to a shared StringBuilder once for each string it receives, building a SQL selection.
 * Kind 0 adds a "?," placeholder for each element, so three ids give "?,?,?,". Other kinds add
 * "palette_id = <id> OR " with the id written inline, which leaves a trailing " OR " after the
 * last one.
 */
package app.brush;

import app.brush.manager.BrushSettingsManager;

import app.util.Utils2;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase;

import java.util.function.Consumer;

public final class PaletteSelectionBuilder implements Consumer {
    public final StringBuilder builder;

    public PaletteSelectionBuilder(StringBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                String stateId = (String) t;
                // The element's value is ignored here; only the number of elements affects the
                // result.
                builder.append("?,");

                return;

            default:
                String stateId1 = (String) t;
                BrushSettingsManager companion = ColorPaletteDatabase.defaultColor;
                Utils2.checkNotNullParameter(builder, "$selection");
                builder.append("palette_id = ").append(stateId1).append(" OR ");

        }
    }
}
