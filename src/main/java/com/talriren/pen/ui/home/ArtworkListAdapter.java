/*
 * Binds the artwork cards of a home list and handles adding and removing favorites.
 * onBindViewHolder sizes each card from the screen width, loads the thumbnail, fills the artist
 * row when there is an artist and shows the stored favorite state. Double taps counted by
 * ArtworkFavoriteClickListener reach toggleFavorite, which checks the network and the account,
 * starts an add or delete request through an ArtworkController, updates the icon at once and plays
 * a Lottie animation on add. favoriteInProgress blocks another toggle while it stays set.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.artist.ArtistClickListener;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.LoadingImageView;
import com.bralelio.draw.proxy.SupportProxy;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.holder.ArtworkViewHolder;
import app.drawing.layers.ArtworkListFragment;
import app.prefs.NetworkUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class ArtworkListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Fragment fragment;
    /**
     * Not final, so the list can be replaced; every element must be an ArtworkItem.
     */
    public ArrayList artworks;
    /**
     * Set in the constructor to the decimal identity hash of this adapter.
     */
    public String tag;
    public String sourceName;
    /** The card's link to its full list, which the detail screen pages through. */
    public String linkUrl;
    /**
     * When true, thumbnails load with ratio 1.0 instead of the default 1.5.
     */
    public boolean squareThumbnails;
    /**
     * Shared tap counter for the double-tap logic in ArtworkFavoriteClickListener; it returns to 0
     * when a different artwork is tapped or after a second tap.
     */
    public int tapCount = 0;
    /**
     * Set after a favorite request is sent. While it is true, toggleFavorite returns before
     * creating another request.
     */
    public final AtomicBoolean favoriteInProgress = new AtomicBoolean(false);

    public ArtworkListAdapter(Context context, ArtworkListFragment fragment, ArrayList list, String sourceName, boolean squareThumbnails) {
        this.context = context;
        this.fragment = fragment;
        this.artworks = list;
        this.tag = Integer.toString(this.hashCode());
        this.sourceName = sourceName;
        this.squareThumbnails = squareThumbnails;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtworkViewHolder(LayoutInflater.from(context).inflate(R.layout.home_artwork_item_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtworkViewHolder viewHolder = (ArtworkViewHolder) holder;
        ArtworkItem item = (ArtworkItem) artworks.get(position);

        // Width picks one of three dimensions. For example, 600 dp uses the fold size, exactly 900
        // dp still uses the fold size because the test is strict, and 523 dp or less uses the
        // phone size.
        int itemWidth;
        int screenWidthDp = ViewUtils.getScreenWidthDp(context);
        if (screenWidthDp > 900) {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_tablet);
        } else if (screenWidthDp > 523) {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_fold);
        } else {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_phone);
        }

        // Changes the existing layout params in place without calling setLayoutParams.
        viewHolder.artworkItem.getLayoutParams().width = itemWidth;

        LoadingImageView imageView = viewHolder.artworkImage.getImageView();
        double ratio = 1.5;
        if (squareThumbnails) {
            ratio = 1.0;
        }
        Context ctx = context;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        // Multi-posting items load the thumbnail URL with "_part" appended. The ratio comes from
        // squareThumbnails and the crop is always CENTER_CROP.
        imageView.loadWithRatio(ratio, ctx, scaleType, null,
                item.getThumbnailUrl() + (item.isMultiPosting() ? "_part" : ""), true);

        // toggleFavorite can leave the animation visible on a holder, so a reused holder hides it
        // again before showing new data.
        if (viewHolder.animationView != null) {
            viewHolder.animationView.setVisibility(View.GONE);
        }

        // Avatar, name and artist click are filled only when the artist is present; with no artist
        // the avatar is hidden, the name cleared and the click removed.
        if (item.getArtist() != null) {
            viewHolder.feedAvatar.setVisibility(View.VISIBLE);
            viewHolder.feedAvatar.loadAvatar(context, item.getArtist().getAvatarThumbnailUrl());
            TextView textView = viewHolder.artistText;
            textView.setText(item.getArtist().getName());
            viewHolder.artistInfo.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(26, this, item));
        } else {
            viewHolder.feedAvatar.setVisibility(View.INVISIBLE);
            viewHolder.artistText.setText(null);
            viewHolder.artistInfo.setOnClickListener(null);
        }

        // The icon shows the item's stored favorite flag as of bind time; binds announce nothing.
        showFavoriteState(viewHolder, item.isFavorite());

        // A new listener is made on each bind so it captures this item, position and holder.
        viewHolder.artworkImage.setOnClickListener(new ArtworkFavoriteClickListener(this, item, position, viewHolder));

        // Taps on the favorite icon go to an ArtistClickListener built with code 7, the item and
        // the holder.
        viewHolder.favoriteIconLayout.setOnClickListener(new ArtistClickListener(this, 7, item, viewHolder));

        // Tooltips are set only when there is an artist, because three of them use the artist's
        // name.
        if (item.getArtist() != null) {
            String artistName = item.getArtist().getName();
            ViewUtils.setTooltipWithTwoLines(viewHolder.artworkImage, context.getResources().getString(R.string.artwork_by_artist_name, artistName), context.getResources().getString(R.string.double_tap_to_view_details));
            ViewUtils.setTooltipWithTwoLines(viewHolder.feedAvatar, artistName, context.getResources().getString(R.string.double_tap_to_view_profile));
            ViewUtils.setTooltipWithTwoLines(viewHolder.artistText, artistName, context.getResources().getString(R.string.double_tap_to_view_profile));
            ViewUtils.setTooltipWithTwoLines(viewHolder.titleText, item.getTitle(context), context.getResources().getString(R.string.double_tap_to_view_details));
        }
    }

    @Override
    public final int getItemCount() {
        return artworks == null ? 0 : artworks.size();
    }

    /**
     * Checks run in order: network, then signed-in account, then the in-progress flag. Only when
     * all pass is a request created.
     */
    public final void toggleFavorite(ArtworkItem item, ArtworkViewHolder holder) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        if (!SsoAccountManager.getInstance(context).hasAccount()) {
            ((MessageCallback) context).handleMessage(Enums.MessageType.FAVORITES);
            return;
        }

        // Read before the in-progress check, so the branch follows the item's current stored flag.
        boolean isFavorite = item.isFavorite();
        if (favoriteInProgress.get()) {
            return;
        }

        // Each toggle builds a fresh controller for the item's id, and the result is reported to a
        // ResultCallback with code 6, the holder and the item.
        ArtworkController controller = new ArtworkController(context, item.getId());
        controller.setRequestListener(new ResultCallback(this, 6, holder, item));
        if (isFavorite) {
            // Delete uses request code 2 against the favorite URL with the item id appended. The
            // icon switches to off at once, without waiting for the response.
            controller.startDelete(2, Url.withAppendedId(Artwork.FAVORITE_URL, controller.getId()));
            updateFavoriteView(holder, false);
        } else {
            controller.addToFavorites();
            updateFavoriteView(holder, true);
            // A null holder skips the animation, while the request and the flag still go ahead.
            if (holder != null) {
                if (holder.animationView == null) {
                    // The ViewStub is inflated only on the first add for this holder. The found
                    // view is kept in holder.animationView, so later adds reuse it.
                    holder.animationView = (LottieAnimationView) ((ViewStub) holder.artworkItem.findViewById(R.id.favorite_view_stub)).inflate().findViewById(R.id.quick_panel_favorite_ic);
                }
                // The animation is square, sized to the shorter side of the image. For example, a
                // 300 by 450 image gives a 300 by 300 animation.
                int minOfWidthAndHeight = Math.min(holder.artworkImage.getWidth(), holder.artworkImage.getHeight());
                ViewGroup.LayoutParams params = holder.animationView.getLayoutParams();
                params.width = minOfWidthAndHeight;
                params.height = minOfWidthAndHeight;
                holder.animationView.setLayoutParams(params);
                holder.animationView.setVisibility(View.VISIBLE);
                holder.animationView.playAnimation();
            }
        }
        // Set on both the add and the delete path, after the request has started.
        favoriteInProgress.set(true);
    }

    /**
     * Sets the icon, tooltip, accessibility label and an announcement; a null holder does nothing.
     */
    public final void updateFavoriteView(ArtworkViewHolder holder, boolean isFavorite) {
        if (holder == null) {
            return;
        }
        showFavoriteState(holder, isFavorite);
        // The announcement matches the new state: "added" when isFavorite is true, "removed" when
        // it is false.
        holder.favoriteIconLayout.announceForAccessibility(context.getString(isFavorite ?
                R.string.added_to_favorites : R.string.removed_from_favorites));
    }

    /**
     * Sets the icon, tooltip and accessibility label, with no announcement.
     */
    private void showFavoriteState(ArtworkViewHolder holder, boolean isFavorite) {
        // The tooltip and the accessibility label both name the action a tap would take, so a
        // favorite shows "remove" and a non-favorite shows "add".
        Context context = this.context;
        ImageView favoriteIcon = holder.favoriteIcon;
        View layout = holder.favoriteIconLayout;

        if (isFavorite) {
            favoriteIcon.setImageDrawable(context.getDrawable(R.drawable.penup_home_artworks_list_ic_favorite_on_tint));
            SupportProxy.setTooltipText(layout, context.getString(R.string.remove_from_favorites));
        } else {
            favoriteIcon.setImageDrawable(context.getDrawable(R.drawable.penup_artwork_ic_favorite_off));
            SupportProxy.setTooltipText(layout, context.getString(R.string.add_to_favorites));
        }

        ViewUtils.setAccessibilityLabel(layout, context.getResources().getString(isFavorite ?
                R.string.remove_from_favorites : R.string.add_to_favorites));
    }
}
