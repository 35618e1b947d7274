package com.talriren.pen.ui.post;

import android.view.View;
import android.widget.ImageButton;

import com.talriren.pen.ui.widget.LoadingImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One attached artwork in the post screen's list: its thumbnail and delete button. Only these
 * cells can be dragged to reorder.
 */
public final class ArtworkViewHolder extends RecyclerView.ViewHolder implements DraggableViewHolder {
    public final PostArtworkAdapter adapter;
    public final LoadingImageView imageView;
    public final ImageButton deleteButton;

    public ArtworkViewHolder(PostArtworkAdapter adapter, View itemView, LoadingImageView imageView, ImageButton deleteButton) {
        super(itemView);
        this.adapter = adapter;
        this.imageView = imageView;
        this.deleteButton = deleteButton;
    }
}
