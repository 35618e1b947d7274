package popup;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteDisposableHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteChipsFragment;

import java.util.Optional;

import app.drawing.actions.ProDrawingCommandConsumer;

/**
 * Item clicks of a palette page's color chip menu (kind 5, ColorChipLongClickListener). "Delete"
 * resets the chip to the default color, "Set current color" puts the page's current color into it;
 * when a chip changed, either reloads the palette.
 */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ColorPaletteChipsFragment fragment;
    public final int kind;
    public final ColorChip colorChip;
    public final ColorChipView colorChipView;

    public PopupMenuItemListener(ColorPaletteChipsFragment fragment, int kind, ColorChip colorChip, ColorChipView colorChipView) {
        this.fragment = fragment;
        this.kind = kind;
        this.colorChip = colorChip;
        this.colorChipView = colorChipView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean setCurrent = item.getItemId() == R.id.set_current_color;
        if (item.getItemId() != R.id.delete_this_watch && !setCurrent) {
            return false;
        }
        PaletteDisposableHolder holder = fragment.palettePresenter;
        String color = setCurrent ? raltatia.jvm.internal.r_2.j(fragment.currentColorId, true) : fragment.getString(R.color.color_default_of_color_chip);
        if (holder != null && holder.model.updateColorChip(colorChip.colorId, color, !setCurrent) > 0) {
            Optional.ofNullable(holder.view).ifPresent(new ProDrawingCommandConsumer(holder, fragment.paletteId, 2));
        }
        return true;
    }
}
