/*
 * A recycler list fragment base for social panels. It applies a favorite toggle to a comment row
 * before the server answers, reloads its list through the inherited requestController, and keeps
 * artist observers registered with ObserverHub until onDestroy. Side padding of the recycler view
 * is recomputed from the content width when the view is created and on each configuration change.
 * onRequestComplete and onRequestError only log here and are not final.
 */
package com.talriren.pen.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.CommentActionController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.artwork.social.SocialSynchronizer;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.drawing.layers.RecyclerListFragment;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.ServerResponse;

import vellalor.preference.KindListener;
import androidx.recyclerview.widget.RecyclerView;

import raltatia.reflect.AppUtils;

public class BaseSocialFragment<V extends RecyclerView.ViewHolder> extends RecyclerListFragment<V> {

    public static final int defaultCount;
    public SocialSynchronizer socialPanel;
    public SlidingBottomTabLayout socialHeader;

    public ArtistBlockObserver artistBlockObserver;
    public ArtistDataObserver artistDataObserver;

    @Override
    public final boolean isDividerEnabled() {
        return false;
    }

    @Override
    public final void initDividerDrawer() {
        // Without an attached activity there is no context for the drawable, so dividerDrawer is
        // left as it was.
        if (getActivity() == null) return;

        this.dividerDrawer = new vellalor.appcompat.util.RoundedCornerDrawables(getActivity(), false);
        dividerDrawer.setCorners(3);
    }

    /**
     * The flag, the icon and the count change first, and only then is the request sent, so the row
     * does not wait for the network.
     */
    public final void updateFavorite(CommentItem comment, Activity context, View view, boolean isSelected) {
        // The offline check applies only while the fragment is attached; with no activity the
        // update goes ahead.
        if (getActivity() != null && !NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }

        comment.setFavorite(isSelected);
        TextView favoriteView = (TextView) view.findViewById(R.id.favorite);
        ImageView favoriteIcon = (ImageView) view.findViewById(R.id.favorite_icon);

        if (isSelected) {
            favoriteIcon.setImageDrawable(view.getContext().getDrawable(R.drawable.favorite_on));
            comment.setFavoriteCount(comment.getFavoriteCount() + 1);
        } else {
            // The unselected icon uses the night variant when ViewUtils.isLightBarsEnabled()
            // returns true.
            int favoriteIconId = ViewUtils.isLightBarsEnabled() ? R.drawable.favorite_off_night : R.drawable.favorite_off;
            favoriteIcon.setImageDrawable(view.getContext().getDrawable(favoriteIconId));
            comment.setFavoriteCount(comment.getFavoriteCount() - 1);
        }

        // Only the label is capped, not the stored count: a count of 12000 shows "9999" while
        // getFavoriteCount() keeps 12000.
        favoriteView.setText(comment.getFavoriteCount() > 9999 ? String.valueOf(9999) : String.valueOf(comment.getFavoriteCount()));

        CommentActionController controller = new CommentActionController(context, comment.getId());
        controller.setRequestListener(new KindListener(this, 2));
        // Request type 6 goes with selecting and 7 with clearing, and the boolean repeats
        // isSelected.
        if (isSelected) {
            controller.toggleFavorite(6, comment, true);
        } else {
            controller.toggleFavorite(7, comment, false);
        }
    }

    public void onRequestComplete(int requestType, Object success, ServerResponse resultval) {
        PenLog.logDebug("com.talriren.pen.ui.common.f", PLog.LogCategory.UI, "onRequestComplete is called.");
    }

    public void onRequestError(int requestType) {
        PenLog.logDebug("com.talriren.pen.ui.common.f", PLog.LogCategory.UI, "onRequestError is called.");
    }

    public final void reloadData() {
        // With no controller set, the reload is a no-op.
        if (requestController == null)
            return;

        org.slf4j.helpers.c_2.U0(getActivity(), true);
        // The listener is set before request() so the outcome reaches this fragment.
        requestController.setRequestListener(this);
        requestController.request();
    }

    public final void registerArtistBlockObserver() {
        artistBlockObserver = new BaseSocialRecyclerFragment$1(this);
        // Paired with the unregister call in onDestroy, which reads this same field.
        ObserverHub.getInstance().registry.register(artistBlockObserver);
    }

    public void registerArtistDataObserver() {
        artistDataObserver = new BaseSocialRecyclerFragment$2(this);
        ObserverHub.getInstance().registry.register(artistDataObserver);
    }

    public final void updateTabPadding() {
        Context context = getContext();
        int size = 0;
        // Side margins only on layouts at least 800dp wide
        int lrPadding = ((int) ViewUtils.pixelToDp(context, AppUtils.getContentWidth(context))) < 800
                ? 0
                : getResources().getDimensionPixelSize(R.dimen.artwork_detail_tab_list_margin_side);

        // Example: a content width of 1600 px at a density of 2 is 800 dp, so the side dimension
        // is applied; at 799 dp both sides are 0. Top and bottom padding stay 0.
        recyclerView.setPadding(lrPadding, size, lrPadding, size);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The content width can change on rotation or a window resize, so the padding is
        // recomputed here.
        updateTabPadding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverHub.getInstance().registry.unregister(artistBlockObserver);
        ObserverHub.getInstance().registry.unregister(artistDataObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Margins are cleared before the padding is applied, so the side inset comes only from
        // updateTabPadding.
        setListMargins(0, 0, 0);
        updateTabPadding();
    }

    static {
        defaultCount = 0;
    }
}
