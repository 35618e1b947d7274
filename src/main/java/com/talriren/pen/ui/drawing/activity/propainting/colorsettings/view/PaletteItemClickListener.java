/*
 * Click listener for a palette list row that forwards to the adapter's toggleSelection with the
 * clicked view and the row's current position. Types 0 and 1 pass true as the third argument; type
 * 2 and any other value pass false.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import app.util.Utils2;

import androidx.recyclerview.widget.RecyclerView;

public final class PaletteItemClickListener implements View.OnClickListener {
    /**
     * Only decides the flag: 0 or 1 give true, and every other value gives false.
     */
    public final int type;
    public final ColorPaletteListAdapter presenter;
    /**
     * The row's holder, whose position is read on each click rather than when the listener is
     * created.
     */
    public final RecyclerView.ViewHolder holder;

    public PaletteItemClickListener(ColorPaletteListAdapter colorPaletteListAdapter, RecyclerView.ViewHolder viewHolder, int i6) {
        this.type = i6;
        this.presenter = colorPaletteListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ColorPaletteListAdapter colorPaletteListAdapter = this.presenter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                Utils2.checkNotNullParameter(colorPaletteListAdapter, "this$0");
                Utils2.checkNotNullParameter(viewHolder, "$holder");
                // getBindingAdapterPosition is read at click time, so the position follows moves
                // and inserts. It is RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound, and that value goes to toggleSelection unchanged.
                colorPaletteListAdapter.toggleSelection(view, viewHolder.getBindingAdapterPosition(), true);
                return;
            case 1:
                ColorPaletteListAdapter colorPaletteListAdapter2 = this.presenter;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                Utils2.checkNotNullParameter(colorPaletteListAdapter2, "this$0");
                Utils2.checkNotNullParameter(viewHolder2, "$holder");
                colorPaletteListAdapter2.toggleSelection(view, viewHolder2.getBindingAdapterPosition(), true);
                return;
            case 2:
                ColorPaletteListAdapter colorPaletteListAdapter3 = this.presenter;
                RecyclerView.ViewHolder viewHolder3 = this.holder;
                Utils2.checkNotNullParameter(colorPaletteListAdapter3, "this$0");
                Utils2.checkNotNullParameter(viewHolder3, "$holder");
                colorPaletteListAdapter3.toggleSelection(view, viewHolder3.getBindingAdapterPosition(), false);
                return;
            default:
                ColorPaletteListAdapter colorPaletteListAdapter4 = this.presenter;
                RecyclerView.ViewHolder viewHolder4 = this.holder;
                Utils2.checkNotNullParameter(colorPaletteListAdapter4, "this$0");
                Utils2.checkNotNullParameter(viewHolder4, "$holder");
                colorPaletteListAdapter4.toggleSelection(view, viewHolder4.getBindingAdapterPosition(), false);
                return;
        }
    }
}
