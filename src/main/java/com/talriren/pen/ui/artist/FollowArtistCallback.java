/*
 * Server callback for a request to follow or unfollow an artist. Both outcomes first call U0 with
 * the activity and false. An error is then logged with its description. A success updates the
 * follow button through the adapter and shows a toast naming the artist. Both callbacks do nothing
 * when no activity was given.
 */
package com.talriren.pen.ui.artist;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.Arrays;

import app.prefs.PenLog;
import app.task.ServerResponse;
import app.util.Utils2;

public final class FollowArtistCallback implements RequestCallback {
    public final Activity activity;
    public final ArtistAdapter adapter;
    public final boolean animate;
    public final ArtistSimpleItem artist;
    /**
     * The state the request asked for, true for follow. It picks both the button state and the
     * toast text.
     */
    public final boolean following;
    public final Button followButton;

    public FollowArtistCallback(Activity activity, ArtistAdapter artistAdapter, boolean following, boolean animate, Button button, ArtistItem artistItem) {
        this.activity = activity;
        this.adapter = artistAdapter;
        this.following = following;
        this.animate = animate;
        this.followButton = button;
        this.artist = artistItem;
    }

    @Override // com.talriren.pen.controller.RequestCallback
    public final void onError2(int requestId, Object tag, BaseController.Error error, String message) {
        Utils2.checkNotNullParameter(error, "error");
        // With no activity there is nothing on screen to update, so the error isn't logged either.
        if (this.activity == null) {
            return;
        }
        org.slf4j.helpers.c_2.U0(this.activity, false);
        PenLog.logError("com.talriren.pen.ui.artist.k", PLog.LogCategory.NETWORK, FollowArtistCallback.class.getCanonicalName() + " Error : " + error);
    }

    @Override // com.talriren.pen.controller.RequestCallback
    public final void onResponse2(int requestId, Object tag, Url url, ServerResponse response2) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response2, "response");
        if (this.activity == null) {
            return;
        }
        org.slf4j.helpers.c_2.U0(this.activity, false);
        // The button changes only after the server confirms, with the animation flag given at
        // construction.
        this.adapter.updateFollowButton(this.following, this.animate, this.followButton);
        String name = this.artist.getName();
        // The toast uses the application context, not the activity's.
        Context context = PenUpApp.instance.getApplicationContext();
        String string = this.adapter.context.getResources().getString(this.following ? R.string.toast_following : R.string.toast_unfollowing);
        Utils2.requireNotNullMessage(string, "getString(...)");
        // The artist's name fills the format argument of the chosen string. Arrays.copyOf just
        // makes a one-element copy of the argument array.
        String format = String.format(string, Arrays.copyOf(new Object[]{name}, 1));
        Utils2.requireNotNullMessage(format, "format(...)");
        DrawingViewUtils.showToastWithDuration(context, 0, format);
    }
}
