/*
 * Comment list adapter for an artwork's comments that turns row events into actions on the owning
 * comment fragment. The options popup decides which of flag, edit and delete to show, based on who
 * the signed-in account is. A mention link click opens an artist profile and marks the fragment so
 * its mention lists refresh on return. A header refresh updates the fragment's tab labels.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.account.SsoAccountManager;
import app.drawing.layers.CommentListAdapter;
import app.prefs.NetworkUtils;

import vellalor.appcompat.widget.v2_2;
import androidx.fragment.app.FragmentActivity;

public final class ArtworkCommentEventHandler extends CommentListAdapter {
    /**
     * May be null, and then only the comment-author check can reveal delete.
     */
    public final ArtworkItem artwork;
    public final ArtworkCommentListRecyclerFragment fragment;

    public ArtworkCommentEventHandler(FragmentActivity fragmentActivity, ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment, ArtworkItem artworkItem) {
        super(fragmentActivity, artworkCommentListRecyclerFragment);
        this.artwork = artworkItem;
        this.fragment = artworkCommentListRecyclerFragment;
    }

    @Override
    public final void onCommentOptions(View view, int i, CommentItem commentItem) {
        // Without a context no popup can be built.
        if (this.context == null) {
            return;
        }
        v2_2 popupMenu = new v2_2(this.context, view);
        popupMenu.a().inflate(R.menu.comment_more_menu, popupMenu.b);
        DrawingViewUtils.setPopupOffset(this.context, popupMenu);
        MenuItem flagItem = popupMenu.b.findItem(R.id.flagging);
        MenuItem editItem = popupMenu.b.findItem(R.id.edit);
        MenuItem deleteItem = popupMenu.b.findItem(R.id.delete);
        popupMenu.e = new com.facebook.internal.CallbackRouter(this, commentItem, i, 3);
        // The author check uses the row item at position i, not commentItem, and a negative
        // position skips straight to the artwork-owner check. There are three outcomes: the author
        // sees delete and possibly edit but no flag; the artwork's origin artist sees flag and
        // delete; everyone else sees only flag.
        if (i < 0 || !SsoAccountManager.getInstance(this.context).isCurrentAccount(((ArtworkSocialItem) this.items.get(i)).getArtist().getId())) {
            ArtworkItem artworkItem = this.artwork;
            if (artworkItem == null || !SsoAccountManager.getInstance(this.context).isCurrentAccount(artworkItem.getOriginArtist().getId())) {
                editItem.setVisible(false);
                flagItem.setVisible(true);
                deleteItem.setVisible(false);
            } else {
                editItem.setVisible(false);
                flagItem.setVisible(true);
                deleteItem.setVisible(true);
            }
        } else {
            // A comment whose image URL contains "http" cannot be edited. getCommentImageUrl must
            // return non-null here, because contains is called on its result.
            if (commentItem.getCommentImageUrl().contains("http")) {
                editItem.setVisible(false);
            } else {
                editItem.setVisible(true);
            }
            flagItem.setVisible(false);
            deleteItem.setVisible(true);
        }
        popupMenu.b();
    }

    @Override
    public final void onLinkClick(View view, String str) {
        // str is the artist id carried by the link, and a null id is ignored.
        if (str == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        Context context = this.context;
        // Only a MessageCallback host is dismissed when no account exists. Other hosts go on to
        // open the profile even without an account.
        if (context instanceof MessageCallback) {
            if (!SsoAccountManager.getInstance(context).hasAccount()) {
                ((MessageCallback) this.context).dismiss();
                return;
            }
        }
        Intent intent = new Intent(view.getContext(), ProfileActivity.class);
        intent.putExtra("artist_id", str);
        ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment = this.fragment;
        // Request code 0, together with the flag set right after, lets
        // ArtworkCommentBaseFragment.onActivityResult refresh the mention lists once on return.
        artworkCommentListRecyclerFragment.startActivityForResult(intent, 0);
        artworkCommentListRecyclerFragment.pendingCommentRefresh = true;
    }

    @Override
    public final void refreshHeader() {
        this.fragment.socialHeader.updateTabLabels();
    }
}
