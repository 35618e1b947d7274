/*
 * Receives the outcome of one follow or unfollow request for a single item, and holds the list
 * fragment, that item, and whether the request was a follow. On both the error and the success
 * path it first calls the same helper on the fragment's activity with false. On success it pushes
 * the fragment's selected artist and the signed-in account's artist count to observers, when an
 * artist is selected, then shows a toast naming the item.
 */
package com.talriren.pen.ui.common.followablelist;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.FollowableItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.task.ServerResponse;
import app.util.Utils2;

import java.util.Arrays;

/**
 * Handles the result of a follow or unfollow request made from the follow list:
 * on success it notifies the observers and shows a toast, on error it refreshes the list.
 */
public final class FollowActionCallback implements RequestCallback {

    public final FollowListRecyclerFragment fragment;
    public final FollowableItem item;
    /**
     * True for a follow request, false for an unfollow; it only selects which toast string is
     * shown.
     */
    public final boolean following;

    public FollowActionCallback(FollowListRecyclerFragment fragment, FollowableItem item, boolean following) {
        this.fragment = fragment;
        this.item = item;
        this.following = following;
    }

    @Override
    public void onError2(int requestType, Object tag, BaseController.Error error, String message) {
        Utils2.checkNotNullParameter(error, "error");
        // Rebinds every row so the list shows the adapter's current data after the failed request.
        fragment.adapter.notifyDataSetChanged();
        org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);
        PenLog.logError("FollowableListFragment", PLog.LogCategory.NETWORK, FollowActionCallback.class.getCanonicalName() + " Error : " + error);
    }

    @Override
    public void onResponse2(int requestType, Object tag, Url url, ServerResponse result) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(result, "response");

        org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);

        if (fragment.selectedArtist != null) {
            ObserverHub companion = ObserverHub.getInstance();
            companion.registry.getArtistObservable().postArtistItem(fragment.selectedArtist);
            ObserverHub companion2 = ObserverHub.getInstance();
            // The count is refreshed for the signed-in account's id, not for the selected artist.
            companion2.registry.getArtistCountObservable().refreshItem(SsoAccountManager.getInstance(fragment.getContext()).getAccountId(), null);
        }

        // Skipped when the fragment is detached, since getString and the toast need a context.
        if (fragment.getContext() != null) {
            int stringId = following ? R.string.toast_following : R.string.toast_unfollowing;
            String value = fragment.getString(stringId);
            Utils2.requireNotNullMessage(value, "getString(...)");
            // The item name fills the format's single placeholder; for a format of the form
            // "Following %s" and item "Ann" the toast reads "Following Ann".
            String value2 = String.format(value, Arrays.copyOf(new Object[]{item.getName()}, 1));
            Utils2.requireNotNullMessage(value2, "format(...)");
            DrawingViewUtils.showToastWithDuration(fragment.getActivity(), 0, value2);
        }
    }
}
