/*
 * Builds the rows of an artist search list on top of FollowableListAdapter, creating the artist
 * row for view type 0 and leaving every other type to the base class. Item positions include
 * headerCount leading rows, so binding subtracts it to find the artist. An empty result reports
 * zero items, so no header appears either. Binding fills the artist's name, avatar, post count and
 * artwork thumbnails, attaches a click listener, and then always calls the base binding.
 */
package app.search.artist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkSimpleItem;
import com.talriren.pen.ui.common.followablelist.FollowableListAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.home.HomeClickListener;
import com.talriren.pen.ui.widget.ArtworkThumbnailListView;

import app.drawing.layers.RecyclerListFragment;

import java.util.List;

import app.databinding.ArtworkThumbnailBaseBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import raltatia.jvm.internal.m_2;

public final class ArtistSearchAdapter extends FollowableListAdapter {

    public ArtistSearchAdapter(FragmentActivity fragmentActivity, RecyclerListFragment recyclerListFragment) {
        super(fragmentActivity, recyclerListFragment);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 is the artist row; header and other types come from the base adapter.
        if (i == 0) {
            return new ArtistViewHolder((ArtworkThumbnailBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.search_artist_item, viewGroup, false));
        }
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public final int getItemCount() {
        // An empty list returns 0 rather than headerCount, so the header is hidden too; 5 artists
        // with headerCount 1 give 6.
        if (super.getItemCount() == 0) {
            return 0;
        }
        return super.getItemCount() + this.headerCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (this.items != null && viewHolder instanceof ArtistViewHolder) {
            ArtistViewHolder artistViewHolder = (ArtistViewHolder) viewHolder;
            Context context = artistViewHolder.itemView.getContext();
            // Shifts past the header rows: position 1 with headerCount 1 reads item 0.
            ArtistItem artistItem = (ArtistItem) this.items.get(i - this.headerCount);
            if (artistItem == null) {
                return;
            }
            ArtworkThumbnailBaseBinding binding = artistViewHolder.binding;
            binding.title.setText(artistItem.getUserName());
            binding.avatar.loadImage(context, artistItem.getAvatarThumbnailUrl());
            // Reposts and original posts are counted together, so 3 posts plus 2 reposts show 5.
            int postArtworkCount = artistItem.getRepostArtworkCount() + artistItem.getPostArtworkCount();
            binding.subtitle.setText(context.getResources().getString(R.string.num_post_extra, Integer.valueOf(postArtworkCount)));
            ArtworkThumbnailListView thumbnailList = binding.thumbnailList;
            // Holders are recycled, so earlier thumbnails are cleared before this artist's are
            // loaded.
            thumbnailList.clearThumbnails();
            if (postArtworkCount > 0) {
                List artworks = artistItem.getArtworkList();
                if (artworks != null) {
                    int size = artworks.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        binding.thumbnailList.loadThumbnail(i2, m_2.g0(((ArtworkSimpleItem) artworks.get(i2)).getFileUrl()), ((ArtworkSimpleItem) artworks.get(i2)).getRatioThumbnail(), ImageView.ScaleType.CENTER_CROP);
                    }
                    thumbnailList.setVisibility(0);
                    // Corner radius is 12dp converted to pixels for this device, applied across
                    // the loaded thumbnail count.
                    thumbnailList.setRoundedCorners(DrawingViewUtils.dpToPixels(artistViewHolder.itemView.getContext(), 12.0), size);
                }
            } else {
                // 8 is GONE, so the row takes no space for thumbnails when the artist has no
                // posts.
                thumbnailList.setVisibility(8);
            }
            artistViewHolder.itemView.setOnClickListener(new HomeClickListener(8, context, artistItem));
        }
        // Runs for every holder, artist rows included, after the artist-specific binding.
        super.onBindViewHolder(viewHolder, i);
    }
}
