/*
 * Shows a list of artists, each row inflated through data binding and filled with the artist's
 * avatar thumbnail and name. onCreateViewHolder wraps the inflated binding in an ArtistViewHolder.
 * onBindViewHolder reads the ArtistSimpleItem at the position from the shared items list, sets a
 * click listener on the row and sets a two-line tooltip that pairs the name with a double-tap
 * hint.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;

import app.databinding.ArtistHeaderBaseBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ArtistListAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final Context context;
    public final String sourceName;

    public ArtistListAdapter(Context context, ArrayList items, String sourceName) {
        this.context = context;
        this.items = items;
        this.sourceName = sourceName;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated binding is cast to ArtistHeaderBaseBinding. The false argument leaves
        // attaching the row to parent to the RecyclerView.
        return new ArtistViewHolder((ArtistHeaderBaseBinding)
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_artist_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        // Every element of items must be an ArtistSimpleItem, or this cast throws during binding.
        ArtistSimpleItem simpleItem = (ArtistSimpleItem) items.get(position);
        viewHolder.binding.artistAvatar.loadAvatar(context, simpleItem.getAvatarThumbnailUrl());
        viewHolder.binding.artistName.setText(simpleItem.getName());

        // The listener is a ClickDispatcher built with code 24, this adapter and the bound item.
        viewHolder.binding.artistLayout.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(24, this, simpleItem));

        ViewUtils.setTooltipWithTwoLines(viewHolder.binding.artistLayout, simpleItem.getName(), context.getResources().getString(R.string.double_tap_to_view_profile));
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows, so the RecyclerView shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }
}
