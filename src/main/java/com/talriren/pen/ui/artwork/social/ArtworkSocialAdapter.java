/*
 * Binds the rows of the favorite and repost lists for one artwork. The constructor overload chosen
 * by the fragment's static type fixes mode. Mode 0 creates RepostViewHolder rows showing a repost
 * sentence that names the collection. Any other mode creates FavoriteViewHolder rows with only an
 * avatar and a name. Both modes inflate winset_list_item_avatar for view type 0 and leave other
 * types to BaseItemSizeAdapter. One DraggableTouchListener per adapter is attached to the rows, so
 * a downward swipe at the top of the list can expand the fragment's header.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.RepostItem;
import com.talriren.pen.ui.artist.ArtistClickListener;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.MentionTextView;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetSecondaryTextView;

import app.drawing.layers.BaseItemSizeAdapter;
import app.holder.FavoriteViewHolder;
import app.holder.RepostViewHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class ArtworkSocialAdapter extends BaseItemSizeAdapter {
    /**
     * 0 for repost lists, 1 otherwise. onBindViewHolder and onCreateViewHolder read it, and so
     * does DraggableTouchListener when it expands the header.
     */
    public final int mode;
    /**
     * Shared by every bound row, so its stored touch positions belong to whichever row was touched
     * last.
     */
    public final DraggableTouchListener touchListener;
    public final BaseSocialFragment fragment;

    public ArtworkSocialAdapter(final Context context, final ArtworkRepostListFragment fragment) {
        super(context, fragment, 1);
        mode = 0;
        // Listener mode 0 stores the down Y in startOffsetX. The other constructor uses listener
        // mode 2, which swaps the two fields but makes the same comparison.
        touchListener = new DraggableTouchListener(this, mode);
        this.fragment = fragment;
    }

    public ArtworkSocialAdapter(final Context context, final BaseSocialFragment fragment) {
        super(context, fragment, 1);
        mode = 1;
        touchListener = new DraggableTouchListener(this, 2);
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (mode) {
            case 0:
                if(holder instanceof RepostViewHolder) {
                    // With no context there are no resources or images to load, so binding stops
                    // here, before the base binding runs.
                    if (context == null) {
                        return;
                    }
                    final RepostViewHolder viewHolder = (RepostViewHolder) holder;
                    // The items list excludes header rows, so the index is shifted by headerCount.
                    // With one header, adapter position 3 reads items index 2.
                    final ArtworkSocialItem item = (ArtworkSocialItem) items.get(position - headerCount);
                    final com.google.android.material.snackbar.ClickDispatcher dispatcher =
                            new com.google.android.material.snackbar.ClickDispatcher(4, this, item);
                    final RoundedAvatarImageView avatar = viewHolder.avatar;
                    avatar.clearImage();
                    avatar.loadImage(context, item.getArtist().getAvatarThumbnailUrl());
                    final String userName = item.getArtist().getUserName();
                    final WinsetSecondaryTextView name = viewHolder.firstLineText;
                    name.setText(userName);
                    viewHolder.commentTime.setVisibility(View.GONE);
                    viewHolder.commentMore.setVisibility(View.GONE);
                    avatar.setOnClickListener(dispatcher);
                    name.setOnClickListener(dispatcher);
                    // The avatar, name and text are hidden from accessibility. The row itself
                    // receives the user name and the profile hint through setTooltipWithTwoLines
                    // just below.
                    avatar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    name.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    final MentionTextView content = viewHolder.secondLineText;
                    content.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    ViewUtils.setTooltipWithTwoLines(viewHolder.itemView, item.getArtist().getUserName(), context.getResources().getString(R.string.double_tap_to_view_profile));
                    // The same element is read again as a RepostItem, so every item in a
                    // repost-mode list must be one.
                    final RepostItem repostItem = (RepostItem) items.get(position - headerCount);

                    final CollectionItem collection = repostItem.getCollection();
                    final String collectionName = collection.getName();

                    // The title is wrapped in single quotes and the collection name is prefixed
                    // with '!' before both fill the format string. For example, title Sky and
                    // collection Blue give the arguments 'Sky' and !Blue.
                    final String rawString = "'" + repostItem.getArtworkTitle() + "'";
                    final String s = context.getString(R.string.recent_activity_list_repost_text, rawString, "!" + collectionName);
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                    // The base repost style spans the whole string, from 0 to its length. The
                    // collection name is then passed with a second style to applyTextAppearance.
                    ssb.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_ArtworkRepost), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    org.slf4j.helpers.c_2.applyTextAppearance(context, ssb, collectionName, R.style.TextAppearance_ArtworkRepostCollectionName);
                    content.setText(ssb);
                    content.setOnClickListener(new ArtistClickListener(this, 4, collection, item));
                    content.setOnTouchListener(new com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener(viewHolder, 5));
                    viewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(5, this, holder));
                    // touch listeners
                    viewHolder.itemView.setOnTouchListener(touchListener);
                    // Each part of the row gets the shared listener, so a swipe that starts on the
                    // avatar, the name or the text is tracked too. In this mode the listener
                    // returns false, so the click listeners set above still fire.
                    avatar.setOnTouchListener(touchListener);
                    name.setOnTouchListener(touchListener);
                    content.setOnTouchListener(touchListener);
                }
                // Runs for every holder, including view types this adapter does not bind itself.
                super.onBindViewHolder(holder, position);
                break;

            default:
                if(holder instanceof FavoriteViewHolder) {
                    final FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
                    final ArtworkSocialItem item = (ArtworkSocialItem) items.get(position - headerCount);
                    // Favorite rows show one line only: the second line, the extra image area, the
                    // time and the more button are all hidden.
                    viewHolder.secondLineText.setVisibility(View.GONE);
                    final RoundedAvatarImageView avatar = viewHolder.avatar;
                    avatar.clearImage();
                    avatar.loadImage(context, item.getArtist().getAvatarThumbnailUrl());
                    final String userName = item.getArtist().getUserName();
                    viewHolder.firstLineText.setText(userName);
                    viewHolder.imageExtraLayout.setVisibility(View.GONE);
                    viewHolder.commentTime.setVisibility(View.GONE);
                    viewHolder.commentMore.setVisibility(View.GONE);
                    // The row click goes to a ClickDispatcher with code 12 and the holder, whereas
                    // the repost-mode row click uses code 5.
                    viewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(12, this, holder));
                    // touch listener
                    viewHolder.itemView.setOnTouchListener(touchListener);
                }
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                // View type 0 gets the avatar row; every other type is created by the base
                // adapter.
                if(viewType == 0) {
                    View v = LayoutInflater.from(context).inflate(R.layout.winset_list_item_avatar, parent, false);
                    return new RepostViewHolder(v);
                } else {
                    return super.onCreateViewHolder(parent, viewType);
                }

            default:
                if (viewType == 0) {
                    View v = LayoutInflater.from(context).inflate(R.layout.winset_list_item_avatar, parent, false);
                    return new FavoriteViewHolder(v);
                } else {
                    return super.onCreateViewHolder(parent, viewType);
                }
        }
    }
}
