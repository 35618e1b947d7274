package com.talriren.pen.ui.post;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageView;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.dalmevia.ClickHandler;
import app.drawing.layers.RowClickListener;
import app.drawing.storage.ArtworkSelectionListener;

/**
 * The post screen's attached artworks. While another artwork fits, position 0 is the add slot that
 * opens the picker, so artwork positions run one ahead of items. Each artwork cell opens the full
 * screen view and has a delete button.
 */
public final class PostArtworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** At most five artworks can be attached to a post (BasePostFragment.pickImages). */
    public static final int MAX_ITEMS = 5;
    public final FragmentActivity activity;
    public final ArtworkSelectionListener selectionListener;
    public final BasePostFragment fragment;
    public final ArrayList items = new ArrayList();
    /** Told when items change outside the adapter; the list padding follows the item count. */
    public final DataChangeListener changeListener;
    public View addButton;

    public interface DataChangeListener {
        void onDataChanged();
    }

    public PostArtworkAdapter(FragmentActivity activity, ArtworkSelectionListener selectionListener, BasePostFragment fragment) {
        this.activity = activity;
        this.selectionListener = selectionListener;
        this.fragment = fragment;
        this.changeListener = fragment::updateArtworkPadding;
    }

    /** Edits keep their one artwork; new posts can add until MAX_ITEMS are attached. */
    public final boolean canAddItem() {
        return !fragment.isEditMode() && items.size() < MAX_ITEMS;
    }

    /** The add slot stays disabled while a picker it opened has not answered. */
    public final boolean isBusy() {
        return addButton != null && !addButton.isEnabled();
    }

    @Override
    public final int getItemCount() {
        return items.size() + (canAddItem() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 && canAddItem() ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getResources().getDimensionPixelSize(viewType == 0 ? R.dimen.post_add_button_size : R.dimen.post_artwork_item);
        if (viewType == 0) {
            ImageButton button = new ImageButton(parent.getContext());
            button.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            button.setImageResource(R.drawable.ic_fab_add);
            button.setOnClickListener(view -> fragment.openGallery());
            addButton = button;
            return new RecyclerView.ViewHolder(button) {
            };
        }
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        LoadingImageView imageView = new LoadingImageView(parent.getContext(), null);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageButton deleteButton = new ImageButton(parent.getContext());
        deleteButton.setImageResource(R.drawable.delete_item);
        deleteButton.setBackground(null);
        cell.addView(deleteButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ArtworkViewHolder(this, cell, imageView, deleteButton);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ArtworkViewHolder)) {
            return;
        }
        ArtworkViewHolder artworkHolder = (ArtworkViewHolder) holder;
        Contents.Content content = (Contents.Content) items.get(canAddItem() ? position - 1 : position);
        content.draw(activity, artworkHolder.imageView);
        artworkHolder.itemView.setOnClickListener(new RowClickListener(this, content, position, 6));
        artworkHolder.deleteButton.setOnClickListener(new ClickHandler(this, position, 4));
    }
}
