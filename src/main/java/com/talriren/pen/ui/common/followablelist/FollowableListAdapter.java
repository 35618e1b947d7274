/*
 * Makes view type 0 rows itself, with BlockedUserViewHolder on the avatar list layout, and passes
 * every other type to the base adapter. Binding turns the adapter position into an index into
 * items by subtracting headerCount. It stores the row's item as the button tag, so one onClick
 * serves all rows without looking up positions.
 */
package com.talriren.pen.ui.common.followablelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.FollowableItem;

import app.account.SsoAccountManager;
import app.drawing.layers.BaseItemSizeAdapter;
import app.drawing.layers.RecyclerListFragment;
import app.holder.BlockedUserViewHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of followable artists or tags: avatar, name and a follow button, which the hosting
 * FollowListRecyclerFragment toggles. The signed-in account's own row has no button. Header,
 * footer and empty rows are left to the base adapter.
 */
public class FollowableListAdapter extends BaseItemSizeAdapter implements View.OnClickListener {

    public FollowableListAdapter(FragmentActivity fragmentActivity, RecyclerListFragment recyclerListFragment) {
        super(fragmentActivity, recyclerListFragment, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BlockedUserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.winset_list_item_avatar, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlockedUserViewHolder) {
            BlockedUserViewHolder row = (BlockedUserViewHolder) holder;
            // Example: with headerCount 1, position 3 binds items[2].
            FollowableItem item = (FollowableItem) this.items.get(position - this.headerCount);
            row.artistName.setText(item.getName());
            // Only ArtistSimpleItem carries an avatar URL. Other items clear the image so a reused
            // row does not keep an earlier avatar.
            if (item instanceof ArtistSimpleItem) {
                row.avatar.loadImage(this.context, ((ArtistSimpleItem) item).getAvatarThumbnailUrl());
            } else {
                row.avatar.clearImage();
            }
            Button button = row.unblockButton;
            // Visibility is set in both branches because row holders are reused.
            if (SsoAccountManager.getInstance(this.context).isCurrentAccount(item.getId())) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setText(item.isFollowing() ? R.string.following : R.string.profile_option_follow);
                // The tag is set again on every bind, so a reused button toggles the item now in
                // its row.
                button.setTag(item);
                button.setOnClickListener(this);
            }
        }
        // The base bind runs for every holder, including the rows handled above.
        super.onBindViewHolder(holder, position);
    }

    /**
     * The cast expects the fragment given to the constructor to be a FollowListRecyclerFragment.
     * Any other fragment throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((FollowListRecyclerFragment) this.fragment).toggleFollow((FollowableItem) view.getTag());
    }
}
