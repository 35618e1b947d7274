/*
 * Sends a view click to one of five branches, each acting on a different owner object at a list
 * position fixed when the listener was built. DalmeViaAdapter builds a type 0 instance for each
 * bound row, so tapping a row calls selectItem for that row. The two color branches write into the
 * ColorModel singleton or a palette presenter and push the color to a view through
 * ViewUpdateConsumer. Both then pass the fragment's context and the clicked view to m_2.u0. The
 * casts are unchecked, so the type and target given to the constructor must match.
 */
package app.dalmevia;

import android.view.View;
import app.drawing.actions.ViewUpdateConsumer;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorSettingsPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteDisposableHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorHistoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorIndexListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteChipsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator;
import com.talriren.pen.ui.post.PostArtworkAdapter;

import java.util.ArrayList;
import java.util.Optional;

import raltatia.jvm.internal.m_2;

/**
 * Shared click listener. The type picks how target is cast: 0 DalmeViaAdapter, 1
 * ColorHistoryFragment, 2 ColorPaletteChipsFragment, 3 PageIndicator, anything else
 * PostArtworkAdapter. The position is fixed when the listener is built.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public ClickHandler(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int i = this.position;
        Object obj = this.target;
        switch (type) {
            case 0:
                DalmeViaAdapter dalmeViaAdapter = (DalmeViaAdapter) obj;
                dalmeViaAdapter.selectItem(i);
                return;
            case 1:
                ColorHistoryFragment colorHistoryFragment = (ColorHistoryFragment) obj;
                ColorSettingsPresenter presenter = colorHistoryFragment.presenter;
                ColorModel.getInstance();
                ArrayList colors = ColorModel.getColorHistoryList();
                // Guards the lookup, since position i needs at least i + 1 entries. With 3 saved
                // colors, a click at 2 goes ahead because 3 < 3 is false, but a click at 3 is
                // skipped. A null presenter view holder means only the model color changes.
                if (!(colors.size() == 0 || colors.size() < i + 1)) {
                    int intValue = ((Integer) colors.get(i)).intValue();
                    ColorModel.getInstance().color = intValue;
                    Optional.ofNullable(presenter.viewHolder).ifPresent(new ViewUpdateConsumer(intValue, 1));
                }
                m_2.u0(colorHistoryFragment.getContext(), view);
                return;
            case 2:
                ColorPaletteChipsFragment colorPaletteFragment2 = (ColorPaletteChipsFragment) obj;
                // The chip views and the item list must both exist, and the list must hold at
                // least 16 items. Otherwise the click reaches only m_2.u0.
                if (!(colorPaletteFragment2.colorChips == null || colorPaletteFragment2.colorItems == null || colorPaletteFragment2.colorItems.size() < 16)) {
                    ColorChip colorChip = (ColorChip) colorPaletteFragment2.colorItems.get(i);
                    // The model item and the chip view at the same index must carry the same id
                    // before either is touched, so a list and chip array that are out of step are
                    // ignored.
                    if (colorChip.colorId == colorPaletteFragment2.colorChips[i].getColorId()) {
                        // An enabled chip sends its color to the palette view with code 13. A
                        // disabled chip is enabled and given the fragment's currentColorId, which
                        // updates both the model item and its chip view.
                        if (colorChip.enabled) {
                            PaletteDisposableHolder paletteDisposableHolder = colorPaletteFragment2.palettePresenter;
                            if (paletteDisposableHolder != null) {
                                Optional.ofNullable(paletteDisposableHolder.view).ifPresent(new ViewUpdateConsumer(colorChip.color, 13));
                            }
                        } else {
                            if (!colorPaletteFragment2.restored) {
                                colorPaletteFragment2.restored = true;
                            }
                            colorChip.enabled = true;
                            colorChip.color = colorPaletteFragment2.currentColorId;
                            colorPaletteFragment2.colorChips[i].setColor(colorChip.color);
                        }
                    }
                }
                m_2.u0(colorPaletteFragment2.getContext(), view);
                return;
            case 3:
                PageIndicator pageIndicator = (PageIndicator) obj;
                ColorIndexListener colorIndexListener = pageIndicator.listener;
                // Without a listener, the click is ignored.
                if (colorIndexListener != null) {
                    colorIndexListener.onIndexSelected(i);
                    return;
                }
                return;
            default:
                PostArtworkAdapter postArtworkAdapter = (PostArtworkAdapter) obj;
                // When the adapter can add an item, adapter positions run one ahead of the
                // fragment's artwork indexes. For example, position 3 removes artwork 2, and
                // without the add slot it removes artwork 3.
                int i4 = 0;
                if (postArtworkAdapter.canAddItem()) {
                    i4 = 1;
                }
                postArtworkAdapter.fragment.removeArtwork(i - i4);
                return;
        }
    }
}
