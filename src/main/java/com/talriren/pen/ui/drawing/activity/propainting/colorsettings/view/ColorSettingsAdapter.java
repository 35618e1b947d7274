/*
 * Binds each ColorPaletteItem in items to one inflated palette row, which shows the palette name
 * and sixteen chip views filled from the item's chip list. The viewType passed to the constructor
 * picks between two layouts. Type 1 hides the container and gives every chip a fixed popup size.
 * Any other type sizes the chips so that eight columns fit across the screen and then centres
 * them. Enabled chips get click and long-click listeners that carry this adapter, while disabled
 * chips get an empty background and a separate click handler.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import colorchip.ColorChipListener;
import com.privivik.android.sdk.pen.setting.common.ChipLongClickListener;
import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.databinding.ColorPaletteLayoutBinding;
import app.drawing.layers.RowClickListener;
import app.sync.TypedHolder;

import androidx.recyclerview.widget.RecyclerView;
import raltatia.jvm.internal.r_2;

public final class ColorSettingsAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly so the adapter does not keep the Context alive; every use calls get() again.
     */
    public final WeakReference contextRef;
    public final ArrayList items;
    public ColorChipListener colorChipListener;
    public TypedHolder typedHolder;
    /**
     * Set once by the constructor and distinct from RecyclerView's per-item view type, which
     * onCreateViewHolder ignores.
     */
    public final int viewType;
    /**
     * Replaced on every bind, so it refers to the chips of the row bound most recently.
     */
    public ColorChipView[] colorChipViews;
    public String label;

    public ColorSettingsAdapter(Context context, int viewType) {
        this.items = new ArrayList();
        this.contextRef = new WeakReference(context);
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever viewType RecyclerView passes in.
        View view = LayoutInflater.from((Context) this.contextRef.get()).inflate(R.layout.color_favorite_palette_layout, parent, false);
        return new ColorPaletteViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorPaletteViewHolder viewHolder = (ColorPaletteViewHolder) holder;
        ColorPaletteItem item = (ColorPaletteItem) this.items.get(position);
        viewHolder.binding.titleText.setText(item.getName());
        ArrayList colorChipList = item.getColorChipList();
        // Slots follow the palette's chip order rather than the layout's names. Slot 0 is
        // colorChip1, slots 1 to 8 are colorChip9 to colorChip16, and slots 9 to 15 are colorChip2
        // to colorChip8; slot i later shows chip i of the list.
        this.colorChipViews = new ColorChipView[16];
        ColorChipView[] chipViews = this.colorChipViews;
        ColorPaletteLayoutBinding chipGrid = viewHolder.binding.spinnerItem;
        chipViews[0] = chipGrid.colorChip1;
        chipViews[1] = chipGrid.colorChip9;
        chipViews[2] = chipGrid.colorChip10;
        chipViews[3] = chipGrid.colorChip11;
        chipViews[4] = chipGrid.colorChip12;
        chipViews[5] = chipGrid.colorChip13;
        chipViews[6] = chipGrid.colorChip14;
        chipViews[7] = chipGrid.colorChip15;
        chipViews[8] = chipGrid.colorChip16;
        chipViews[9] = chipGrid.colorChip2;
        chipViews[10] = chipGrid.colorChip3;
        chipViews[11] = chipGrid.colorChip4;
        chipViews[12] = chipGrid.colorChip5;
        chipViews[13] = chipGrid.colorChip6;
        chipViews[14] = chipGrid.colorChip7;
        chipViews[15] = chipGrid.colorChip8;
        if (this.viewType != 1) {
            int screenWidth = DrawingViewUtils.getScreenWidthPx((Context) this.contextRef.get());
            // Eight chips must fit between two start margins. With a 1080 px screen and a 40 px
            // margin this gives (1080 - 80) / 8 = 125, and the chip size is the smaller of that
            // value and the standard chip dimension.
            int availableChipSize = (screenWidth - ((Context) this.contextRef.get()).getResources()
                    .getDimensionPixelSize(R.dimen.color_palette_favorite_in_bottom_view_text_margin_start) * 2) / 8;
            int chipSize = Math.min(((Context) this.contextRef.get()).getResources()
                    .getDimensionPixelSize(R.dimen.color_chip_view_size), availableChipSize);

            int index = 0;
            while (true) {
                int chipCount = this.colorChipViews.length;
                if (index >= chipCount) {
                    // Center the eight-column chip grid horizontally
                    int sidePadding = (screenWidth - chipSize * 8) / 2;
                    // With a chip size of 110 on that 1080 px screen, each side gets (1080 - 880)
                    // / 2 = 100 px of padding.
                    viewHolder.binding.container.setPadding(sidePadding, 0, sidePadding, 0);
                    break;
                }

                ColorChipView chipView = this.colorChipViews[index];
                // Null slots are skipped, and the layout params object of each other chip is
                // edited in place.
                if (chipView != null) {
                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) chipView.getLayoutParams();
                    layoutParams.height = chipSize;
                    layoutParams.width = chipSize;
                }

                ++index;
            }
        } else {
            // Popup rows hide the container and pad the root layout instead of centring the grid.
            viewHolder.binding.container.setVisibility(View.GONE);
            int paddingStart = ((Context) this.contextRef.get()).getResources().getDimensionPixelOffset(R.dimen.color_chip_list_padding);
            int paddingEnd = ((Context) this.contextRef.get()).getResources().getDimensionPixelOffset(R.dimen.color_chip_list_padding);
            viewHolder.binding.rootLayout.setPadding(paddingStart, 0, paddingEnd, 0);

            // All sixteen chips take the popup chip size, and each is reassigned through
            // setLayoutParams.
            for (int i = 0; i < 16; ++i) {
                ViewGroup.LayoutParams layoutParams = this.colorChipViews[i].getLayoutParams();
                int popupChipSize = ((Context) this.contextRef.get()).getResources()
                        .getDimensionPixelOffset(R.dimen.color_chip_view_size_in_popup);
                layoutParams.height = popupChipSize;
                layoutParams.width = popupChipSize;
                this.colorChipViews[i].setLayoutParams(layoutParams);
            }
        }

        int i;
        // The chip list must hold at least sixteen entries, because get(i) runs for every i up to
        // 15.
        for (i = 0; i < 16; ++i) {
            this.colorChipViews[i].setColor(((ColorChip) colorChipList.get(i)).color);
            this.colorChipViews[i].setTag(Integer.valueOf(((ColorChip) colorChipList.get(i)).colorId));
            ColorChipView chipView = this.colorChipViews[i];
            Context context = (Context) this.contextRef.get();
            // The description's format argument counts from 1, so slot 0 is described with 1.
            Object[] formatArgs = new Object[]{i + 1};
            chipView.setContentDescription(context.getString(R.string.custom_color, formatArgs));
            this.colorChipViews[i].setOnTouchListener(r_2.b);
            // Both branches set click and long-click handlers, so a recycled row never keeps a
            // listener from an earlier bind; disabled chips clear the long-click listener
            // outright.
            if (((ColorChip) colorChipList.get(i)).enabled) {
                this.colorChipViews[i].setOnClickListener(new RowClickListener(this, colorChipList, i, 1));
                this.colorChipViews[i].setOnLongClickListener(new ChipLongClickListener(this, 2));
            } else {
                this.colorChipViews[i].setBackgroundResource(R.drawable.color_chip_empty_bg);
                this.colorChipViews[i].setOnClickListener(new ArtworkClickListener(this, 21));
                this.colorChipViews[i].setOnLongClickListener((View.OnLongClickListener) null);
            }
        }

    }
}
