/*
 * Binds artwork rows in a staggered grid and picks the row layout by item kind and column count.
 * It has two row designs: the feed layout, used when the hosting fragment's tag is
 * "ArtworkFeedGridFragment", and the normal grid layout for all other hosts. onCreateViewHolder
 * inflates the matching layout for view types 1 to 5. onBindViewHolder fills it with thumbnail,
 * artist and repost or remix names, favourite state, accessibility text and click listeners, then
 * runs a one-time slide-in animation. Normal-grid click handling follows the fragment's
 * canLoadMore flag. Other view types fall through to the base adapter in both methods.
 */
package com.talriren.pen.ui.artwork;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.Utility;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artist.ArtistClickListener;
import com.talriren.pen.ui.collection.CollectionArtworkFragment;
import com.talriren.pen.ui.collection.CollectionEditorActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.LoadingImageView;
import com.bralelio.draw.proxy.SupportProxy;

import java.util.ArrayList;
import java.util.Date;

import compat.ColorUtils;
import compat.ContextCompatDrawable;
import app.drawing.layers.StaggeredGridAdapter;
import app.drawing.layers.StaggeredGridFragment;
import app.holder.ArtworkViewHolder;
import image.ImageUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.util.Utils2;

public class ArtworkGridAdapter extends StaggeredGridAdapter {
    public String adapterId;
    public String referrer;
    public String searchKeyword;
    public String headerLabel;
    public String footerLabel;
    /**
     * Created once with the adapter and attached to the item view of every bound artwork row.
     */
    public final ArtworkClickListener itemClickListener = new ArtworkClickListener(this, 1);
    public int spanCount;
    /**
     * Highest adapter position already animated; starting at -1 lets position 0 animate on its
     * first bind.
     */
    public int lastAnimatedPosition = -1;

    public ArtworkGridAdapter(FragmentActivity context, StaggeredGridFragment staggeredGridFragment) {
        super(context, staggeredGridFragment);
        // The layout manager is copied from the fragment so that view types and scroll direction
        // can read its span count and last scroll delta.
        layoutManager = staggeredGridFragment.layoutManager;
    }

    // Item view types: 0 artist, 31 coloring page, 30 live drawing, 1-5 artwork grid by column count.
    @Override
    public int getItemViewType(int position) {
        // Only a base type of 0 is refined, and the first entry of items decides the kind. For an
        // ordinary artwork list the span count becomes the type, so a 3-column grid gives 3. A
        // span count outside 1 to 5 returns the base 0.
        int viewType = super.getItemViewType(position);
        int columnCount = layoutManager.spanCount;
        if(viewType == 0) {
            if(items.get(0) instanceof ArtistItem) {
                return 0;
            } else if(items.get(0) instanceof ColoringPageItem) {
                return 31;
            } else if(items.get(0) instanceof LiveDrawingPageItem) {
                return 30;
            } else {
                switch(columnCount) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    case 5:
                        return 5;
                }
            }
        }
        return viewType;
    }

    public final ArrayList<ArtworkItem> getArtworkItems() {
        // Builds a new list of only the ArtworkItem entries, in order; a null items list gives an
        // empty result.
        ArrayList<ArtworkItem> artworkList = new ArrayList<ArtworkItem>();
        if(items != null) {
            for(int i = 0; i < items.size(); i++) {
                if(items.get(i) instanceof ArtworkItem) {
                    artworkList.add((ArtworkItem)items.get(i));
                }
            }
        }
        return artworkList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ArtworkViewHolder) {
            // Returning here also skips the base binding at the end of the method.
            if(context == null || layoutManager == null || fragment == null) {
                return;
            }
            BaseArtworkFragment artworkFragment = (BaseArtworkFragment)fragment;
            // Rows after the headers map to items by subtracting headerCount; with one header,
            // position 5 binds items[4].
            ArtworkItem artworkItem = (ArtworkItem)items.get(position - headerCount);
            ArtworkViewHolder viewHolder = (ArtworkViewHolder)holder;
            Context helperContext = (Context) sizeHelper.context;
            // ArtworkFeed may have a different UI, separated first.
            boolean hasNullView = false;
            if("ArtworkFeedGridFragment".equals(fragment.getTag())) {
                // The feed layout may lack some of these views, so all filling below is skipped
                // when any one of them is missing.
                if (viewHolder.repostArtistName == null || viewHolder.repostArtistNameLayout == null ||
                    viewHolder.feedAvatar == null || viewHolder.artistText == null || viewHolder.informationDetail == null ||
                    viewHolder.titleText == null || viewHolder.artworkImage == null || viewHolder.myFeedSocial == null) {
                    hasNullView = true;
                }

                if (!hasNullView) {

                    viewHolder.feedAvatar.resetImage();

                    ViewUtils.setAccessibilityText(viewHolder.feedAvatar, artworkItem.getArtist().getName(), helperContext.getString(R.string.double_tap_to_view_profile));

                    viewHolder.artistText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    TextView updateView = (TextView) viewHolder.informationDetail.findViewById(R.id.update);
                    if (updateView != null) {
                        updateView.setText(Utils2.formatDate(helperContext, new Date(artworkItem.getDate())));
                    }

                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setText(artworkItem.getTitle(helperContext));

                    Utility.ArtworkUploadType uploadType = raltatia.reflect.AppUtils.getArtworkUploadType(artworkItem);
                    String name;
                    // Reposts take the avatar and name from the original artist, and remixed
                    // reposts take them from the remix artist; both also bind the repost details.
                    // Every other upload hides the repost name row and shows the uploader's user
                    // name.
                    if(uploadType == Utility.ArtworkUploadType.REPOST_ARTWORK) {
                        sizeHelper.bindRepostInfo(artworkItem, viewHolder);
                        viewHolder.feedAvatar.loadAvatar(helperContext, artworkItem.getOriginArtist().getAvatarThumbnailUrl());
                        name = artworkItem.getOriginArtist().getName();
                    } else if(uploadType == Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK) {
                        sizeHelper.bindRepostInfo(artworkItem, viewHolder);
                        viewHolder.feedAvatar.loadAvatar(helperContext, artworkItem.getRemixArtist().getAvatarThumbnailUrl());
                        name = artworkItem.getRemixArtist().getName();
                    } else {
                        viewHolder.repostArtistNameLayout.setVisibility(View.GONE);
                        viewHolder.feedAvatar.loadAvatar(helperContext, artworkItem.getArtist().getAvatarThumbnailUrl());
                        name = artworkItem.getArtist().getUserName();
                    }

                    viewHolder.artistText.setText(name);

                    LoadingImageView imageView = viewHolder.artworkImage.getImageView();
                    // Multi-posting artworks load the thumbnail URL with "_part" appended.
                    String url = artworkItem.getThumbnailUrl() + (artworkItem.isMultiPosting() ? "_part" : "");
                    // The ratio is clamped into [WIDE_SCREEN_L_RATIO, WIDE_SCREEN_RATIO], so a very
                    // tall or very wide thumbnail is loaded at the nearest bound.
                    imageView.loadWithRatio(Math.max(Math.min(artworkItem.getRatioThumbnail(), ImageUtils.WIDE_SCREEN_RATIO), ImageUtils.WIDE_SCREEN_L_RATIO), helperContext, ImageView.ScaleType.FIT_CENTER, null, url, true);

                    viewHolder.myFeedSocial.setText(artworkItem);
                    viewHolder.myFeedSocial.setIcon(artworkItem);
                    viewHolder.myFeedSocial.setCommentViewVisibility(artworkItem.isCommentable());
                }

                // The listeners need only these three views, so they are attached even when other
                // feed views are missing.
                if (viewHolder.feedAvatar != null && viewHolder.artistText != null && viewHolder.repostArtistNameLayout != null) {
                    viewHolder.feedAvatar.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 0));
                    viewHolder.artistText.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 1));
                    viewHolder.repostArtistNameLayout.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 2));
                }
            } else {
                // Normal grid row: the same URL rule and ratio clamp as the feed row, plus
                // multi-post and winner badges.
                LoadingImageView imageView = viewHolder.artworkImage.getImageView();
                String url = artworkItem.getThumbnailUrl() + (artworkItem.isMultiPosting() ? "_part" : "");
                imageView.loadWithRatio(Math.max(Math.min(artworkItem.getRatioThumbnail(), ImageUtils.WIDE_SCREEN_RATIO), ImageUtils.WIDE_SCREEN_L_RATIO), helperContext, ImageView.ScaleType.FIT_CENTER, null, url, true);
                viewHolder.multipostView.setVisibility(artworkItem.isMultiPosting() ? View.VISIBLE : View.GONE);
                viewHolder.winnerView.setVisibility(artworkItem.isWinner() ? View.VISIBLE : View.GONE);
                if (viewHolder.favoriteIcon != null) {
                    if (artworkItem.isFavorite()) {
                        viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
                        // mutate gives this drawable its own state, so the colour filter does not
                        // tint other views that use the same resource.
                        Drawable favoriteDrawable = viewHolder.favoriteIcon.getDrawable().mutate();
                        favoriteDrawable.setColorFilter(ColorUtils.getColor(helperContext, R.color.artwork_grid_item_large_favorite_on), PorterDuff.Mode.MULTIPLY);
                    } else {
                        viewHolder.favoriteIcon.setVisibility(View.GONE);
                    }
                }

                Utility.ArtworkUploadType uploadType = raltatia.reflect.AppUtils.getArtworkUploadType(artworkItem);
                // The avatar image follows the upload type, but its accessibility text always
                // names the uploader.
                if (viewHolder.feedAvatar != null) {
                    viewHolder.feedAvatar.resetImage();
                    ArtistSimpleItem avatarArtist;
                    if (uploadType == Utility.ArtworkUploadType.REPOST_ARTWORK) {
                        avatarArtist = artworkItem.getOriginArtist();
                    } else if (uploadType == Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK) {
                        avatarArtist = artworkItem.getRemixArtist();
                    } else {
                        avatarArtist = artworkItem.getArtist();
                    }
                    viewHolder.feedAvatar.loadAvatar(helperContext, avatarArtist.getAvatarThumbnailUrl());
                    ViewUtils.setAccessibilityText(viewHolder.feedAvatar, artworkItem.getArtist().getName(), helperContext.getString(R.string.double_tap_to_view_profile));
                }

                if (viewHolder.titleText != null) {
                    // An empty title hides the title view instead of leaving a blank line.
                    if (artworkItem.getTitle(helperContext).equals("")) {
                        viewHolder.titleText.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setText(artworkItem.getTitle(helperContext));
                    }
                }

                TextView artistText = viewHolder.artistText;
                // Holders are recycled, so the start icon and the sub-artist card are cleared
                // first. A row bound earlier to a remix or repost then keeps neither, and only the
                // branches below that need them bring them back.
                artistText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                View subArtistLayout = viewHolder.subArtistCard;
                subArtistLayout.setVisibility(View.GONE);
                if (uploadType == Utility.ArtworkUploadType.REPOST_ARTWORK) {
                    // Repost: the main line names the original artist, and the card names the
                    // reposting artist.
                    artistText.setText(artworkItem.getOriginArtist().getName());
                    subArtistLayout.setVisibility(View.VISIBLE);
                    TextView subArtistName = (TextView) subArtistLayout.findViewById(R.id.sub_artist_name);
                    subArtistName.setText(artworkItem.getArtist().getName());
                    if (subArtistName.getCompoundDrawablesRelative()[0] != null) {
                        Drawable drawable = subArtistName.getCompoundDrawablesRelative()[0].mutate();
                        drawable.setColorFilter(ColorUtils.getColor(helperContext, R.color.artwork_grid_item_icon), PorterDuff.Mode.MULTIPLY);
                    }
                } else if (uploadType == Utility.ArtworkUploadType.REMIX_ARTWORK) {
                    // Remix: the uploader's user name with a tinted remix icon at its start.
                    artistText.setText(artworkItem.getArtist().getUserName());
                    artistText.setCompoundDrawablePadding(helperContext.getResources()
                            .getDimensionPixelSize(R.dimen.artwork_grid_item_normal_info_detail_sub_artist_space));
                    artistText.setCompoundDrawablesWithIntrinsicBounds(ContextCompatDrawable.getDrawable(helperContext, R.drawable.icn_feed_remix), null, null, null);
                    // Index 0 is the start drawable just set; it is mutated before tinting for the
                    // same reason as the favourite icon.
                    Drawable drawable = artistText.getCompoundDrawables()[0].mutate();
                    drawable.setColorFilter(ColorUtils.getColor(helperContext, R.color.artwork_grid_item_icon), PorterDuff.Mode.MULTIPLY);
                } else if (uploadType != Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK) {
                    // Any type other than repost, remix or remixed repost shows only the
                    // uploader's user name.
                    artistText.setText(artworkItem.getArtist().getUserName());
                    subArtistLayout.setVisibility(View.GONE);
                } else {
                    // The remaining case is a remixed repost. It shows the remix artist's name, a
                    // card naming the reposting artist, and the remix icon with its own padding
                    // dimension.
                    artistText.setText(artworkItem.getRemixArtist().getName());
                    subArtistLayout.setVisibility(View.VISIBLE);
                    TextView subArtistName = (TextView) subArtistLayout.findViewById(R.id.sub_artist_name);
                    subArtistName.setText(artworkItem.getArtist().getName());
                    if (subArtistName.getCompoundDrawablesRelative()[0] != null) {
                        Drawable subArtistDrawable = subArtistName.getCompoundDrawablesRelative()[0].mutate();
                        subArtistDrawable.setColorFilter(ColorUtils.getColor(helperContext, R.color.artwork_grid_item_icon), PorterDuff.Mode.MULTIPLY);
                    }
                    artistText.setCompoundDrawablePadding(helperContext.getResources()
                            .getDimensionPixelSize(R.dimen.artwork_grid_item_normal_info_detail_remix_icon_space));
                    artistText.setCompoundDrawablesWithIntrinsicBounds(ContextCompatDrawable.getDrawable(helperContext, R.drawable.icn_feed_remix), null, null, null);
                    Drawable drawable = artistText.getCompoundDrawables()[0].mutate();
                    drawable.setColorFilter(ColorUtils.getColor(helperContext, R.color.artwork_grid_item_icon), PorterDuff.Mode.MULTIPLY);
                }

                View favoriteButton = viewHolder.favoriteIconLayout;
                int favoriteTextId;
                int favoriteIconId;
                // A favourited artwork gets the "remove" label, tooltip and filled icon; otherwise
                // it gets the "add" label and the outline icon.
                if (artworkItem.isFavorite()) {
                    favoriteTextId = R.string.remove_from_favorites;
                    ViewUtils.setAccessibilityLabel(favoriteButton, helperContext.getString(R.string.remove_from_favorites));
                    favoriteIconId = R.drawable.penup_home_artworks_list_ic_favorite_on_tint;
                } else {
                    favoriteTextId = R.string.add_to_favorites;
                    ViewUtils.setAccessibilityLabel(favoriteButton, helperContext.getString(R.string.add_to_favorites));
                    favoriteIconId = R.drawable.penup_artwork_ic_favorite_off;
                }
                viewHolder.favoriteIcon.setImageDrawable(helperContext.getDrawable(favoriteIconId));
                SupportProxy.setTooltipText(favoriteButton, helperContext.getString(favoriteTextId));

                // The enabled states follow clickEnabled, and listeners are set only while it is
                // true and cleared otherwise.
                boolean clickEnabled = artworkFragment.canLoadMore.get();
                if (viewHolder.feedAvatar != null) {
                    viewHolder.feedAvatar.setEnabled(clickEnabled);
                }
                artistText.setEnabled(clickEnabled);
                if (viewHolder.artworkInfo != null) {
                    viewHolder.artworkInfo.setEnabled(clickEnabled);
                }
                // If artistInfo exists it takes one listener for the whole artist block; otherwise
                // avatar and name get separate listeners.
                if (artworkFragment.canLoadMore.get()) {
                    favoriteButton.setOnClickListener(new ArtistClickListener(sizeHelper, 3, viewHolder, artworkItem));
                    if (viewHolder.artistInfo != null) {
                        viewHolder.artistInfo.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 3));
                    } else {
                        viewHolder.feedAvatar.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 4));
                        artistText.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 5));
                    }
                    subArtistLayout.setOnClickListener(new ArtworkGridItemClickListener(sizeHelper, artworkItem, 6));
                    // Inside the collection editor, avatar and name clicks play no click sound.
                    if (((StaggeredGridFragment) sizeHelper.fragment).getActivity() instanceof CollectionEditorActivity) {
                        viewHolder.feedAvatar.setSoundEffectsEnabled(false);
                        artistText.setSoundEffectsEnabled(false);
                    }
                } else {
                    // Clearing matters because a recycled holder would otherwise keep the handlers
                    // from an earlier bind.
                    favoriteButton.setOnClickListener(null);
                    if (viewHolder.artistInfo != null) {
                        viewHolder.artistInfo.setOnClickListener(null);
                    }
                    if (viewHolder.feedAvatar != null) {
                        viewHolder.feedAvatar.setOnClickListener(null);
                    }
                    artistText.setOnClickListener(null);
                    subArtistLayout.setOnClickListener(null);
                }
            }
            // The item layout receives the fragment, the artwork, this holder and the adapter's
            // own items list, not a copy.
            ArtworkItemLayout itemLayout = viewHolder.artworkItem;
            itemLayout.fragment = (BaseArtworkFragment) fragment;
            itemLayout.artwork = artworkItem;
            itemLayout.viewHolder = viewHolder;
            itemLayout.items = items;
            // Winners get the challenge-winner description instead of "artwork by" the artist. All
            // four accessibility texts are skipped when the artwork has no artist.
            if (artworkItem != null && artworkItem.getArtist() != null) {
                String artistName = artworkItem.getArtist().getName();
                String contentDescription;
                if (artworkItem.isWinner()) {
                    contentDescription = context.getResources().getString(R.string.challenge_winner);
                } else {
                    contentDescription = context.getResources().getString(R.string.artwork_by_artist_name, artistName);
                }
                ViewUtils.setAccessibilityText(viewHolder.artworkImage, contentDescription,
                        context.getResources().getString(R.string.double_tap_to_view_details));
                ViewUtils.setAccessibilityText(viewHolder.feedAvatar, artistName,
                        context.getResources().getString(R.string.double_tap_to_view_profile));
                ViewUtils.setAccessibilityText(viewHolder.artistText, artistName,
                        context.getResources().getString(R.string.double_tap_to_view_profile));
                ViewUtils.setAccessibilityText(viewHolder.titleText, artworkItem.getTitle(context),
                        context.getResources().getString(R.string.double_tap_to_view_details));
            }

            // The tags store the row's artwork, position and holder on its view, and the one
            // shared itemClickListener is set on each row.
            holder.itemView.setTag(R.id.key_artwork, artworkItem);
            holder.itemView.setTag(R.id.key_position, position);
            holder.itemView.setTag(R.id.key_viewholder, holder);
            holder.itemView.setOnClickListener(itemClickListener);

            if(!(fragment instanceof CollectionArtworkFragment) && !(fragment instanceof ArtworkFeedFragment)) {
                View itemView = holder.itemView;
                // The slide starts 30% of the item height away, on the side given by the sign of
                // the last scroll delta. A 400 px row starts 120 px off, or -120 px, and reaches 0
                // over 600 ms. Because lastAnimatedPosition only grows, rows scrolled back into
                // view are not animated again. Collection and feed fragments never animate.
                int direction = layoutManager.lastScrollDelta < 0 ? -1 : 1;
                if(position > lastAnimatedPosition) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, 0.3f * direction * itemView.getHeight(), 0f);
                    animator.setDuration(600);
                    animator.start();
                    lastAnimatedPosition = position;
                }
            }

            if (viewHolder.animationView != null) {
                // The animation view is always hidden and the pin icon follows isPinned, so
                // recycled rows carry neither over.
                viewHolder.animationView.setVisibility(View.GONE);
            }

            if (viewHolder.pinIconLayout != null) {
                viewHolder.pinIconLayout.setVisibility(artworkItem.isPinned() ? View.VISIBLE : View.GONE);
            }
        }

        // The base binding runs for every holder type, after the artwork-specific work.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        ViewGroup fragmentContent = null;
        // Rewritten on every call from the adapter's hash code, so the value stays the same for
        // one adapter instance.
        adapterId = Integer.toString(hashCode());
        // Only the grid types 1 to 5 build an ArtworkViewHolder here. Inflation takes layout
        // parameters from the activity's content view rather than the RecyclerView parent, without
        // attaching. That root stays null when the fragment has no activity.
        if(viewType == 1
            || viewType == 2
            || viewType == 3
            || viewType == 4
            || viewType == 5) {
            if(((StaggeredGridFragment) sizeHelper.fragment).getActivity() != null) {
                fragmentContent = ViewUtils.getContentView(((StaggeredGridFragment) sizeHelper.fragment).getActivity());
            }
            // ArtworkFeed UI
            if ("ArtworkFeedGridFragment".equals(((StaggeredGridFragment) sizeHelper.fragment).getTag())) {
                viewHolder = new ArtworkViewHolder(((LayoutInflater) sizeHelper.inflater).inflate(R.layout.myfeed_grid_item_detail, fragmentContent, false));
            } else {
                viewHolder = new ArtworkViewHolder(((LayoutInflater) sizeHelper.inflater).inflate(R.layout.artwork_grid_item_normal, fragmentContent, false));
            }
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }
}
