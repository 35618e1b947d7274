/*
 * Hosts a followers or following list for one artist, chosen by the feed_type extra. onCreate
 * reads artist_id and feed_type from the intent, registers an artist observer and requests the
 * profile as request type 5. It then titles the toolbar and adds the list fragment, unless one
 * tagged follow_main already exists. The profile arrives in onResponse2, which builds an
 * ArtistItem and binds it to the list fragment. The observer keeps artistItem current afterwards
 * and is unregistered in onDestroy.
 */
package com.talriren.pen.ui.artist;

import android.content.Intent;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.followablelist.FollowListProfileRecyclerFragment;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.task.ServerResponse;
import app.util.Utils2;

import analytics.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FollowActivity extends BaseActivity implements RequestCallback {
    public FollowActivity$registerArtistDataObserver$1 artistDataObserver;
    public String feedType;
    public FollowListProfileRecyclerFragment followFragment;
    public ArtistController artistController;
    public ArtistItem artistItem;
    public String artistId;

    @Override
    public final void onError2(final int requestType, final Object requestPayload, final BaseController.Error error, final String str) {
        Utils2.checkNotNullParameter(error, "error");
        // Every error, whatever its request type or kind, ends in this single call with the
        // activity and false.
        org.slf4j.helpers.c_2.U0(this, false);
    }

    @Override
    public final void onResponse2(final int requestType, final Object obj, final Url url, final ServerResponse response2) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response2, "response");
        JSONObject jSONObject = response2.result;
        // A null result is accepted only when the message equals OK. For example, a null result
        // with message OK is not an error, and it is then ignored, because the type-5 branch also
        // needs a non-null result.
        if (jSONObject == null && !Utils2.equalsNullSafe("OK", response2.message)) {
            onError2(requestType, obj, BaseController.Error.INVALID_RESPONSE, null);
            return;
        }
        // Only the profile request issued in onCreate, type 5, is handled. Valid responses of any
        // other type are ignored.
        if (requestType == 5 && jSONObject != null) {
            try {
                ArtistItem artistItem = null;
                // The item is parsed only when the controller exists. Otherwise artistItem becomes
                // null and null is bound to the fragment.
                if (this.artistController != null) {
                    artistItem = new ArtistItem(jSONObject);
                }
                this.artistItem = artistItem;
                FollowListProfileRecyclerFragment followListProfileRecyclerFragment = this.followFragment;
                if (followListProfileRecyclerFragment != null) {
                    followListProfileRecyclerFragment.bindArtist(artistItem);
                }
            } catch (JSONException e) {
                // A parse failure is logged, then reported as the same INVALID_RESPONSE error as a
                // malformed response.
                PenLog.logWarnTrace("com.talriren.pen.ui.artist.FollowActivity", PLog.LogCategory.SERVER, e.getMessage(), e);
                onError2(requestType, obj, BaseController.Error.INVALID_RESPONSE, null);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_follow);
        Intent intent = getIntent();
        if (intent != null) {
            this.artistId = intent.getStringExtra("artist_id");
            this.feedType = intent.getStringExtra("feed_type");
        }
        // Without an artist_id extra, no observer is registered, no profile is requested and the
        // list never receives an artist.
        if (this.artistItem == null && this.artistId != null) {
            this.artistDataObserver = new FollowActivity$registerArtistDataObserver$1(this, new String[]{this.artistId});
            ObserverHub.getInstance().registry.register(this.artistDataObserver);
            this.artistController = new ArtistController(this, this.artistId);
            PenLog.logDebug("com.talriren.pen.ui.artist.FollowActivity", PLog.LogCategory.NETWORK, "Request artist profile info is called");
            BaseRequestController baseRequestController = this.artistController;
            if (baseRequestController != null) {
                // The listener is set before requestProfile so that the type-5 response reaches
                // onResponse2.
                baseRequestController.setRequestListener(this);
            }
            ArtistController artistController = this.artistController;
            if (artistController != null) {
                artistController.requestProfile(5);
            }
        }
        super.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Any feed_type other than following, including null, gives the followers title.
            actionBar.setTitle(getString(Utils2.equalsNullSafe("following", this.feedType) ? R.string.following : R.string.profile_followers));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // When a fragment tagged follow_main already exists, it is reused rather than added again,
        // and it is not given arguments or bound here.
        FollowListProfileRecyclerFragment followListProfileRecyclerFragment = (FollowListProfileRecyclerFragment) this.fragmentManager.findFragmentByTag("follow_main");
        this.followFragment = followListProfileRecyclerFragment;
        if (followListProfileRecyclerFragment == null) {
            this.followFragment = new FollowListProfileRecyclerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("artist_id", this.artistId);
            bundle2.putString("feed_type", this.feedType);
            Fragment fragment = this.followFragment;
            if (fragment != null) {
                fragment.setArguments(bundle2);
            }
            FollowListProfileRecyclerFragment followListProfileRecyclerFragment2 = this.followFragment;
            if (followListProfileRecyclerFragment2 != null) {
                // The artist is bound now and bound again when the type-5 profile response
                // arrives.
                followListProfileRecyclerFragment2.bindArtist(this.artistItem);
            }
            FragmentManager fragmentManager = this.fragmentManager;
            vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            FollowListProfileRecyclerFragment followListProfileRecyclerFragment3 = this.followFragment;
            if (followListProfileRecyclerFragment3 == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            fragmentTransaction.f(R.id.follow_main, followListProfileRecyclerFragment3, "follow_main");
            fragmentTransaction.h();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onCreate. The field stays null when no artist id was
        // given.
        ObserverHub.getInstance().registry.unregister(this.artistDataObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks one of four screen names. The My variants are used when artistId is the current
        // account, and following versus followers is chosen by feed_type, as for the title.
        AnalyticsTracker.sendScreenName(this, SsoAccountManager.getInstance(this).isCurrentAccount(this.artistId) ? Utils2.equalsNullSafe("following", this.feedType) ? "com.talriren.pen.ui.artist.FollowActivity_MyFollowing" : "com.talriren.pen.ui.artist.FollowActivity_MyFollowers" : Utils2.equalsNullSafe("following", this.feedType) ? "com.talriren.pen.ui.artist.FollowActivity_Following" : "com.talriren.pen.ui.artist.FollowActivity_Followers");
    }
}
