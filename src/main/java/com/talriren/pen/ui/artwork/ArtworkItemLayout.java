/*
 * A list-item frame that lets the user favorite or refresh one artwork and then redraws the
 * favorite state in whichever views its view holder carries. Both actions first pass through
 * canPerform, which checks the network, the fragment's load flag, the signed-in account and the
 * attached activity. toggleFavorite sends the add or delete through an ArtworkController, flips
 * the local item at once, animates on add, then calls setFavoriteToViewHolder.
 * notifyFavoriteChanged spreads a change to the fragment's observer and to one sibling item
 * sharing the origin id. The fragment, artwork, viewHolder and items fields must be set before
 * these run, and favoriteRequestPending is one static flag shared by every instance.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetBottomTabView;
import com.bralelio.draw.proxy.SupportProxy;

import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import compat.ColorUtils;
import compat.ContextCompatDrawable;
import app.holder.ArtworkViewHolder;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.fragment.app.FragmentActivity;

public class ArtworkItemLayout extends FrameLayout {

    /**
     * Static, so it is shared by every item layout; toggleFavorite sets it to true before each
     * request.
     */
    public static final AtomicBoolean favoriteRequestPending = new AtomicBoolean(false);

    public BaseArtworkFragment fragment;

    public ArtworkItem artwork;
    public ArtworkViewHolder viewHolder;
    public List items;
    /**
     * Item whose favorite flag setFavoriteState changes; it is set through setArtworkFavorite and
     * may be null.
     */
    public ArtworkItem pendingFavorite;

    public ArtworkItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum FunctionType {
        FAVORITE,
        REFRESH
    }
    /**
     * Checks run in a fixed order and stop at the first failure: no fragment passes at once, then
     * no network, a false canLoadMore, no account, and finally a detached activity each return
     * false.
     */
    public final boolean canPerform(ArtworkItemLayout.FunctionType functionType) {
        if (fragment == null) {
            return true;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            // The retry callback carries the function type, so the dialog's action is tied to the
            // request that failed.
            ErrorDialogFragment df = ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NETWORK_ERROR, 0, new ArtworkRefreshCallback(this, functionType), null);
            WinsetDialogFragment.showFragment(fragment.getActivity(), df);
            return false;
        }

        // Fails without any dialog, unlike the network case.
        if (!fragment.canLoadMore.get()) {
            return false;
        }

        // Without an account the host activity is dismissed if it implements MessageCallback, and
        // the action is dropped.
        if (!SsoAccountManager.getInstance(getContext()).hasAccount()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof MessageCallback) {
                ((MessageCallback) activity).dismiss();
            }
            return false;
        }

        if (fragment.getActivity() == null) {
            PenLog.logWarn("com.talriren.pen.ui.artwork.ArtworkItemLayout", PLog.LogCategory.UI, "GridFragment not valid, This function is not going to be executed");
            return false;
        }
        return true;
    }

    public final void dismissLoading() {
        if (fragment != null && fragment.getActivity() != null && fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).showProgressDialog(false);
        }
    }

    public final CallbackDispatcher requestListener = new CallbackDispatcher(this, 8);

    /**
     * The local flag is flipped before the server replies, and the view is then redrawn from that
     * new flag.
     */
    public final void toggleFavorite() {
        if (fragment == null || !canPerform(FunctionType.FAVORITE) || artwork == null) {
            return;
        }

        ArtworkController con = new ArtworkController(getContext(), artwork.getId());
        con.setRequestListener(requestListener);
        favoriteRequestPending.set(true);

        // A favorited item is removed by a delete on the favorite URL with the artwork id
        // appended; otherwise addToFavorites is called.
        if (artwork.isFavorite()) {
            con.startDelete(
                    2,
                    Url.withAppendedId(Artwork.FAVORITE_URL, con.getId()));
            artwork.unfavorite();
        } else {
            con.addToFavorites();
            artwork.favorite();
            // The animation view sits behind a ViewStub, which is inflated only the first time;
            // later calls reuse the stored view.
            if(viewHolder.animationView == null) {
                ViewStub favoriteViewStub = viewHolder.artworkItem.findViewById(R.id.favorite_view_stub);
                View inflateView = favoriteViewStub.inflate();
                viewHolder.animationView = inflateView.findViewById(R.id.quick_panel_favorite_ic);
            }
            // The animation is kept square at the shorter side of the image, e.g. a 300x200 image
            // gives a 200x200 animation.
            int length = Math.min(viewHolder.artworkImage.getWidth(), viewHolder.artworkImage.getHeight());
            ViewGroup.LayoutParams params = viewHolder.animationView.getLayoutParams();
            params.width = length;
            params.height = length;
            viewHolder.animationView.setLayoutParams(params);

            viewHolder.animationView.setVisibility(VISIBLE);
            viewHolder.animationView.playAnimation();
            LottieAnimationView lottie = viewHolder.animationView;
            vellalor.recyclerview.widget.FavoriteAnimatorListener listener = new vellalor.recyclerview.widget.FavoriteAnimatorListener(this);
            lottie.addAnimatorListener(listener);
        }

        setFavoriteToViewHolder(artwork);
    }

    public final void refreshArtwork() {
        if (!canPerform(FunctionType.REFRESH) || artwork == null) {
            return;
        }

        // The handler is handed to the artwork observable together with the artwork id to refresh
        // it.
        bouncycastle.jcajce.util.a_2 handler = new bouncycastle.jcajce.util.a_2(this, 15);
        ObserverHub.getInstance().registry.getArtworkObservable().refreshItem(artwork.getId(), handler);
    }

    /**
     * The first step posts layout.artwork to the fragment's observer; the loop then looks for one
     * other list entry that shares the given artwork's origin id.
     */
    public static void notifyFavoriteChanged(ArtworkItemLayout layout, ArtworkItem artwork) {
        if (layout.fragment != null) {
            ObserverHub.getInstance().registry.getArtworkObservable().postArtworkItem(layout.artwork, layout.fragment.artworkObserver);
        }

        // Entries that are not ArtworkItem are skipped. A match needs the same origin id but a
        // different id, so the artwork itself is never matched; only the first match sends a
        // message (what 2, obj the artwork) to the observable's handler, then the loop stops.
        for (Object obj : layout.items) {
            if (!(obj instanceof ArtworkItem)) {
                continue;
            }
            ArtworkItem target = (ArtworkItem) obj;
            if (!artwork.getOriginArtworkId().equals(target.getOriginArtworkId())) {
                continue;
            }
            if (artwork.getId().equals(target.getId())) {
                continue;
            }
            Handler notifier = ObserverHub.getInstance().registry.getArtworkObservable().handler;
            Message msg = notifier.obtainMessage(2);
            msg.obj = artwork;
            notifier.sendMessage(msg);
            break;
        }
    }

    /**
     * Changes the pending item only when its flag differs from the requested state, so repeated
     * calls have no further effect; a null pending item is ignored.
     */
    public final void setFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            if (pendingFavorite != null && !pendingFavorite.isFavorite()) pendingFavorite.favorite();
        } else {
            if (pendingFavorite != null && pendingFavorite.isFavorite()) pendingFavorite.unfavorite();
        }
    }

    public void setArtworkFavorite(ArtworkItem artwork) {
        pendingFavorite = artwork;
    }

    /**
     * Picks the view by what the holder has: a plain favorite image gets only its visibility and
     * tint; otherwise the favorite icon, or failing that the social view, is updated, and the feed
     * social button is updated separately as well.
     */
    public void setFavoriteToViewHolder(ArtworkItem artwork) {
        if (viewHolder.favImage != null) {
            if (artwork.isFavorite()) {
                viewHolder.favImage.setVisibility(VISIBLE);
                // mutate() is called before the color filter is set, so the tint is applied to
                // this image's drawable copy.
                Drawable drawable = viewHolder.favImage.getDrawable().mutate();
                Context context = getContext();
                Object obj = vellalor.core.app.ThemeHelper.a;
                drawable.setColorFilter(ColorUtils.getColor(context, R.color.artwork_grid_item_large_favorite_on), PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.favImage.setVisibility(GONE);
            }
        } else {
            // A negative count is shown as 0, e.g. -1 becomes 0.
            int favoriteCount = Math.max(artwork.getFavoriteCount(), 0);
            if (viewHolder.favoriteIcon != null) {
                if (artwork.isFavorite()) {
                    // The tooltip and label name the next action (remove when favorited), while
                    // the announcement reports the change just made.
                    viewHolder.favoriteIcon.setImageDrawable(getContext().getDrawable(R.drawable.penup_home_artworks_list_ic_favorite_on_tint));
                    SupportProxy.setTooltipText(viewHolder.favoriteIconLayout, getContext().getString(R.string.remove_from_favorites));
                    viewHolder.favoriteIconLayout.announceForAccessibility(getResources().getString(R.string.added_to_favorites));
                    DrawingViewUtils.setAccessibilityLabel(viewHolder.favoriteIconLayout, getResources().getString(R.string.remove_from_favorites));
                } else {
                    viewHolder.favoriteIcon.setImageDrawable(getContext().getDrawable(R.drawable.penup_artwork_ic_favorite_off));
                    SupportProxy.setTooltipText(viewHolder.favoriteIconLayout, getContext().getString(R.string.add_to_favorites));
                    viewHolder.favoriteIconLayout.announceForAccessibility(getResources().getString(R.string.removed_from_favorites));
                    DrawingViewUtils.setAccessibilityLabel(viewHolder.favoriteIconLayout, getResources().getString(R.string.add_to_favorites));
                }
            } else if (viewHolder.socialView != null && viewHolder.socialView.favoriteView != null) {
                String favoritesPeople = getResources().getString(R.string.favorites_people);
                String formattedCount = org.slf4j.helpers.c_2.formatCount(getContext(), favoriteCount);

                // The count is wrapped in a font tag colored from a string resource, and the whole
                // label, markup included, is uppercased before Html.fromHtml parses it.
                String formattedCountInColor = "<font color='" +
                        getResources().getString(R.string.web_link_color) + "'>" +
                        formattedCount.toUpperCase() + "</font>";
                String artworkCountText = favoritesPeople + " " + formattedCountInColor;

                Spanned artworkCountHtml = Html.fromHtml(artworkCountText.toUpperCase());

                viewHolder.socialView.favoriteView.setText(artworkCountHtml);
                DrawingViewUtils.setTooltipText(viewHolder.socialView.favoriteView);
                Object obj = vellalor.core.app.ThemeHelper.a;
                if (artwork.isFavorite()) {
                    viewHolder.socialView.favoriteView.setIconColor(ColorUtils.getColor(getContext(), R.color.artwork_grid_item_large_favorite_on), PorterDuff.Mode.MULTIPLY);
                } else {
                    viewHolder.socialView.favoriteView.setIconColor(ColorUtils.getColor(getContext(), R.color.artwork_grid_item_large_favorite_off), PorterDuff.Mode.MULTIPLY);
                }
            }
            // Not part of the if/else-if above, so this button is updated even when the icon or
            // social view was updated too.
            if (viewHolder.myFeedSocial != null && viewHolder.myFeedSocial.favoriteButton != null) {
                Context context = viewHolder.myFeedSocial.getContext();
                if (context == null) return;
                WinsetBottomTabView favoriteButton = viewHolder.myFeedSocial.favoriteButton;
                if (artwork.isFavorite()) {
                    Object obj = vellalor.core.app.ThemeHelper.a;
                    Drawable icon = ContextCompatDrawable.getDrawable(context, R.drawable.penup_home_tab_ic_favorite_on);
                    // If the drawable cannot be loaded, the icon and description are left as they
                    // were, but the count text below is still set.
                    if (icon != null) {
                        icon.setTint(ColorUtils.getColor(context, R.color.feed_artwork_social_favorite_on_color));
                        favoriteButton.setIcon(icon);
                        favoriteButton.setContentDescription(viewHolder.myFeedSocial.getResources().getString(R.string.remove_from_favorites));
                    }
                } else {
                    Object obj2 = vellalor.core.app.ThemeHelper.a;
                    Drawable icon2 = ContextCompatDrawable.getDrawable(context, R.drawable.penup_home_tab_ic_favorite_off);
                    if (icon2 != null) {
                        icon2.setTint(ColorUtils.getColor(context, R.color.feed_artwork_social_view_icon_text_color));
                        favoriteButton.setIcon(icon2);
                        favoriteButton.setContentDescription(viewHolder.myFeedSocial.getResources().getString(R.string.add_to_favorites));
                    }
                }
                // Uses the clamped favoriteCount above.
                favoriteButton.setText(org.slf4j.helpers.c_2.formatCount(context, favoriteCount));
            }
        }
    }
}
