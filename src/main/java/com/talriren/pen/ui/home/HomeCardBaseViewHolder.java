/*
 * Base holder for home cards. It keeps the item view's context and the owning ArtworkListFragment,
 * which starts activities for it. openViewAll opens the full list for a card and records the
 * click.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.model.HomeItem;

import analytics.AnalyticsTracker;

import app.drawing.layers.ArtworkListFragment;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeCardBaseViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public HomeCardBaseViewHolder(View itemView, ArtworkListFragment listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.listener = listener;
    }

    public final ArtworkListFragment listener;

    public static void setItemDecoration(final RecyclerView artworkList, final RecyclerView.ItemDecoration marginItemDecoration) {
        // Only the decoration at index 0 is removed. Rebinding the same recycled list therefore
        // swaps its single decoration instead of stacking margins.
        if (artworkList.getItemDecorationCount() > 0) {
            artworkList.removeItemDecoration(artworkList.getItemDecorationAt(0));
        }
        artworkList.addItemDecoration(marginItemDecoration);
    }

    public final void openViewAll(final HomeItem model) {
        // The activity is started through the listener fragment rather than the context. The
        // click-count request then passes the element type, a null third argument and the card
        // type.
        Intent intent = new Intent(this.context, HomeCardListAllActivity.class);
        intent.putExtra("home_card_title", model.getTitle());
        intent.putExtra("home_card_type", model.getCardType());
        intent.putExtra("home_element_type", model.getElementType());
        intent.putExtra("home_card_link_url", model.getLinkUrl());
        listener.startActivity(intent);
        new ClickCountController(this.context, model.getElementType(), null, model.getCardType()).request();
        AnalyticsTracker.sendEvent("Home", "HOME_MODULE_VIEW_ALL - %s", model.getTitle());
    }
}
