/*
 * Shows one palette as sixteen ColorChipView chips and keeps them sized to the screen.
 * onViewCreated creates the PaletteDisposableHolder presenter and caches the current color. It
 * then either asks the presenter to load the palette whose id came in the arguments or, after
 * recreation, rebuilds the chip list from the JSON that onSaveInstanceState wrote. bindColorItems
 * pairs each list entry with a chip view and wires its listeners, then updateChipLayout sizes the
 * chips, and configuration changes repeat that sizing. onDestroyView disposes the presenter's
 * subscriptions, so it relies on onViewCreated having run.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import app.drawing.actions.ProDrawingCommandConsumer;
import contract.ColorSettingsView;
import app.dalmevia.ClickHandler;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteDisposableHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import app.databinding.ColorPanelBinding;
import app.prefs.PenLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Optional;

import androidx.databinding.DataBindingUtil;

public class ColorPaletteChipsFragment extends ColorSettingsBaseFragment implements ColorSettingsView {
    public static final int NO_ID;
    public ColorPanelBinding binding;
    public PaletteDisposableHolder palettePresenter;
    /**
     * Null until bindColorItems runs; index i matches entry i of colorItems.
     */
    public ColorChipView[] colorChips;
    public ArrayList colorItems;
    public int paletteId;
    public int currentColorId = 0;
    /**
     * Set only after a saved chip list parses without error.
     */
    public boolean restored = false;

    static {
        NO_ID = 0;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Screen width can change with rotation, so chip sizes and the title margin are
        // recomputed.
        updateChipLayout();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ColorPanelBinding colorPanelBinding = (ColorPanelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.new_color_palette_fragment_layout, viewGroup, false);
        this.binding = colorPanelBinding;
        return colorPanelBinding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.palettePresenter.disposables.dispose();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("KEY_COLOR_PALETTE_ID", this.paletteId);
        // A null list is written as the JSON text null, which restores to null and leaves the
        // chips unbound.
        bundle.putString("KEY_COLOR_CHIP_ITEM_LIST", new Gson().toJson(this.colorItems));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Created before the load below, which goes through this presenter.
        this.palettePresenter = new PaletteDisposableHolder(this);
        refreshContent();
        if (bundle == null) {
            if (getArguments() != null) {
                // A missing argument yields -1, and any negative id is only logged, so nothing is
                // loaded.
                this.paletteId = getArguments().getInt("created_color_palette_id", -1);
                PaletteDisposableHolder paletteDisposableHolder = this.palettePresenter;
                if (paletteDisposableHolder != null) {
                    int i6 = this.paletteId;
                    if (i6 < 0) {
                        PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.m", PLog.LogCategory.UI, "paletteId is wrong... " + i6);
                    } else {
                        Optional.ofNullable(paletteDisposableHolder.view).ifPresent(new ProDrawingCommandConsumer(paletteDisposableHolder, i6, 2));
                    }
                }
            }
        } else {
            this.paletteId = bundle.getInt("KEY_COLOR_PALETTE_ID", -1);
            String string = bundle.getString("KEY_COLOR_CHIP_ITEM_LIST");
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic element type, so Gson builds ColorChip
            // objects rather than generic maps.
            Type type = new TypeToken<ArrayList<ColorChip>>() {
            }.getType();
            // A parse failure is only printed: colorItems and the chips keep their earlier state
            // and restored stays false.
            try {
                ArrayList<ColorChip> arrayList = (ArrayList) gson.fromJson(string, type);
                this.colorItems = arrayList;
                bindColorItems(arrayList);
                this.restored = true;
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
        this.binding.titleText.setOnClickListener(new ArtworkClickListener(this, 25));
    }

    @Override
    public final void refreshContent() {
        this.currentColorId = ColorModel.getInstance().color;
    }

    public final void updateChipLayout() {
        // Can be reached from a configuration change before any palette is bound; then there is
        // nothing to size.
        if (this.colorChips == null) {
            return;
        }
        int screenWidthPx = DrawingViewUtils.getScreenWidthPx(getContext());
        // Twice the start margin reserves space on both screen edges.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.color_palette_favorite_in_bottom_view_text_margin_start) * 2;
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.color_chip_view_size);
        // Each chip gets at most one eighth of the remaining width. For example, a 1080 px screen
        // with 24 px margins gives (1080 - 48) / 8 = 129, so a 140 px chip shrinks to 129 while a
        // 120 px chip keeps its size.
        int i10 = (screenWidthPx - dimensionPixelSize) / 8;
        if (dimensionPixelSize2 > i10) {
            dimensionPixelSize2 = i10;
        }
        for (int i11 = 0; i11 < this.colorChips.length; i11++) {
            View view = this.colorChips[i11];
            if (view != null) {
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = dimensionPixelSize2;
                layoutParams.width = dimensionPixelSize2;
            }
        }
        // Half the width left after eight chips becomes the title's end margin; eight 120 px chips
        // on 1080 px leave 120, giving 60.
        int i12 = (screenWidthPx - (dimensionPixelSize2 * 8)) / 2;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.binding.titleText.getLayoutParams();
        layoutParams2.setMarginEnd(i12);
        this.binding.titleText.setLayoutParams(layoutParams2);
        // The panel becomes visible only after the sizes are set.
        this.binding.panelLayout.setVisibility(View.VISIBLE);
    }

    public final void bindColorItems(ArrayList arrayList) {
        // A null or shorter list is ignored and earlier bindings stay; entries past the sixteenth
        // are never bound.
        if (arrayList != null && arrayList.size() >= 16) {
            this.colorItems = arrayList;
            // This order maps list index 0 to colorChip1, indexes 1 to 8 to colorChip9 through
            // colorChip16, and indexes 9 to 15 to colorChip2 through colorChip8; reordering it
            // moves colors between views.
            ColorChipView[] colorChipViewArr = {this.binding.colorPalette.colorChip1, this.binding.colorPalette.colorChip9, this.binding.colorPalette.colorChip10, this.binding.colorPalette.colorChip11, this.binding.colorPalette.colorChip12, this.binding.colorPalette.colorChip13, this.binding.colorPalette.colorChip14, this.binding.colorPalette.colorChip15, this.binding.colorPalette.colorChip16, this.binding.colorPalette.colorChip2, this.binding.colorPalette.colorChip3, this.binding.colorPalette.colorChip4, this.binding.colorPalette.colorChip5, this.binding.colorPalette.colorChip6, this.binding.colorPalette.colorChip7, this.binding.colorPalette.colorChip8};
            this.colorChips = colorChipViewArr;
            int i11 = 0;
            while (i11 < 16) {
                // The view keeps the entry's color id so ColorChipLongClickListener can check that
                // view and model still match.
                this.colorChips[i11].setColorId(((ColorChip) this.colorItems.get(i11)).colorId);
                // The number in the description is the index plus one, not the number in the
                // view's binding name.
                this.colorChips[i11].setContentDescription(getContext().getString(R.string.custom_color, Integer.valueOf(i11 + 1)));
                this.colorChips[i11].setOnTouchListener(raltatia.jvm.internal.r_2.b);
                this.colorChips[i11].setOnClickListener(new ClickHandler(this, i11, 2));
                this.colorChips[i11].setOnLongClickListener(new ColorChipLongClickListener(this, i11));
                // Disabled entries show the empty-chip background instead of a color.
                if (((ColorChip) this.colorItems.get(i11)).enabled) {
                    this.colorChips[i11].setColor(((ColorChip) this.colorItems.get(i11)).color);
                } else {
                    this.colorChips[i11].setBackgroundResource(R.drawable.color_chip_empty_bg);
                }
                i11++;
            }
            updateChipLayout();
        }
    }
}
