package com.talriren.pen.ui.common.followablelist;

import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.Enums;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.FollowableItem;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.ui.common.MessageCallback;

import app.account.SsoAccountManager;
import app.drawing.layers.RecyclerListFragment;
import app.prefs.NetworkUtils;

/**
 * List of followable artists or tags, each with a follow button. The arguments name the artist
 * ("artist_id", kept as artistId) and the list ("feed_type"). A follow toggle shows the new
 * state at once and sends the request; FollowActionCallback reports the result.
 */
public class FollowListRecyclerFragment extends RecyclerListFragment {
    public ArtistItem selectedArtist;
    public String feedType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.artistId = args.getString("artist_id");
            this.feedType = args.getString("feed_type");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.adapter == null) {
            this.adapter = new FollowableListAdapter(getActivity(), this);
            this.adapter.loader = this.requestController;
        }
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Without an account the host is asked to sign in instead. Offline, only the network toast is
     * shown.
     */
    public final void toggleFollow(FollowableItem item) {
        if (getActivity() == null || item == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        SsoAccountManager accountManager = SsoAccountManager.getInstance(getActivity());
        if (!accountManager.hasAccount()) {
            if (getActivity() instanceof MessageCallback) {
                ((MessageCallback) getActivity()).handleMessage(Enums.MessageType.FOLLOW);
            }
            return;
        }
        boolean following = !item.isFollowing();
        item.setFollowing(following);
        this.adapter.notifyDataSetChanged();
        org.slf4j.helpers.c_2.U0(getActivity(), true);
        FollowLoader loader = new FollowLoader(getActivity(), accountManager.getAccountIdOrMe());
        loader.setRequestListener(new FollowActionCallback(this, item, following));
        if (following) {
            loader.follow(0, item);
        } else {
            loader.unfollow(1, item);
        }
    }
}
