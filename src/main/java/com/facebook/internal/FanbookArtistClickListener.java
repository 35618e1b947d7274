package com.facebook.internal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artist.ArtistCommentAdapter;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.common.MessageCallback;

import app.account.SsoAccountManager;

/**
 * Click listener picked by kind. Kind 27: a fanbook row's name, avatar or favorite view (the
 * target is the ArtistCommentAdapter; each view carries its CommentItem as its tag) opens the
 * profile of the comment's artist.
 */
public final class FanbookArtistClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FanbookArtistClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 27) {
            Context context = ((ArtistCommentAdapter) target).context;
            // The sign-in gate applies where the context implements MessageCallback, as on the
            // other comment lists.
            if (context instanceof MessageCallback && !SsoAccountManager.getInstance(context).hasAccount()) {
                ((MessageCallback) context).dismiss();
                return;
            }
            CommentItem comment = (CommentItem) view.getTag();
            Intent intent = new Intent(view.getContext(), ProfileActivity.class);
            intent.putExtra("artist_id", comment.getArtist().getId());
            view.getContext().startActivity(intent);
        }
    }
}
