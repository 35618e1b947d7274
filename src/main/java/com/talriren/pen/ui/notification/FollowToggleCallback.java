/*
 * Handles the server reply to a follow or unfollow request made from the activity-notification
 * list. On success it flips the item's following flag, redraws the adapter, asks the artist
 * observable to refresh the item when it is an artist, and shows a toast naming the item with the
 * following or unfollowing text chosen from the new flag. On error the adapter is redrawn with the
 * flag left unchanged and the failure is logged. Both paths hide the activity's progress dialog
 * when an activity was given.
 */
package com.talriren.pen.ui.notification;

import android.content.Context;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.FollowableItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.prefs.PenLog;

import app.task.ServerResponse;

import app.util.Utils2;

import java.util.Arrays;

public final class FollowToggleCallback implements RequestCallback {
    public final ActivityNotificationAdapter adapter;
    public final BaseActivity activity;
    public final FollowableItem item;

    @Override
    public final void onError2(int i, Object obj, BaseController.Error error, String str) {
        Utils2.checkNotNullParameter(error, "error");

        // Redraws the list so rows show the item's unchanged following state.
        this.adapter.notifyDataSetChanged();
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) baseActivity.showProgressDialog(false);
        String canonicalName = FollowToggleCallback.class.getCanonicalName();
        // Falls back to a fixed name when the class has no canonical name.
        PenLog.logError("FollowableListFragment", PLog.LogCategory.NETWORK, (canonicalName == null ? "RecentActivityAdapter" : canonicalName) + " Error : " + error);
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response, "response");

        boolean isFollowing = this.item.isFollowing();
        // The flag is toggled only after the server replied successfully, so a followed item
        // becomes unfollowed and vice versa.
        this.item.setFollowing(!isFollowing);
        ActivityNotificationAdapter adapterCache = this.adapter;
        adapterCache.notifyDataSetChanged();
        FollowableItem followableItem = this.item;
        boolean isArtist = followableItem.getFollowingType() == FollowableItem.Type.ARTIST;
        if (isArtist) {
            ObserverHub.getInstance().registry.getArtistObservable().refreshItem(followableItem.getId(), null);
        }
        // Read after the toggle, so an item that was followed before now selects the unfollowing
        // text.
        boolean isFollowing2 = followableItem.isFollowing();
        String name = followableItem.getName();
        int followToastStringId = isFollowing2 ? R.string.toast_following : R.string.toast_unfollowing;
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        // The text comes from the adapter's context, while the toast itself is shown with the
        // application context.
        String followToastString = adapterCache.context.getString(followToastStringId);
        Utils2.requireNotNullMessage(followToastString, "getString(...)");
        // The item's name is the single argument passed to the format string.
        String message = String.format(followToastString, Arrays.copyOf(new Object[]{name}, 1));
        Utils2.requireNotNullMessage(message, "format(...)");
        ViewUtils.showToastWithDuration(applicationContext, 0, message);

        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.showProgressDialog(false);
        }
    }

    public FollowToggleCallback(ActivityNotificationAdapter activityNotificationAdapter, BaseActivity baseActivity, FollowableItem followableItem) {
        this.adapter = activityNotificationAdapter;
        this.activity = baseActivity;
        this.item = followableItem;
    }
}
