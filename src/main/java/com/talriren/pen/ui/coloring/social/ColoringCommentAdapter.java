/*
 * Comment list adapter that serves either a coloring page host or a live drawing host, chosen by
 * hostType at construction. Each override switches on hostType, casts host to the matching
 * fragment, then runs the same steps for either host. The steps are refreshing the social header's
 * tab labels, opening an artist profile from a link, or showing an options popup for a comment.
 * Opening a profile sets a flag on the host, so the host can act when the profile activity
 * returns.
 */
package com.talriren.pen.ui.coloring.social;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;
import app.drawing.layers.CommentListAdapter;

import vellalor.appcompat.widget.v2_2;
import androidx.fragment.app.FragmentActivity;

/**
 * Comment adapter shared by two hosts. hostType 0 casts the host to
 * ColoringPageCommentListFragment; any other value casts it to
 * LiveDrawingPageCommentListFragment. A wrong pairing throws ClassCastException.
 */
public final class ColoringCommentAdapter extends CommentListAdapter {

    public final BaseSocialFragment host;
    // 0 when the host is a ColoringPageCommentListFragment, otherwise a LiveDrawingPageCommentListFragment
    public final int hostType;

    public ColoringCommentAdapter(FragmentActivity activity, BaseSocialFragment host, int hostType) {
        super(activity, host);
        this.hostType = hostType;
        this.host = host;
    }

    @Override
    public final void refreshHeader() {
        switch (this.hostType) {
            case 0: {
                ((ColoringPageCommentListFragment)this.host).socialHeader.updateTabLabels();
                break;
            }
            default: {
                ((LiveDrawingPageCommentListFragment)this.host).socialHeader.updateTabLabels();
                break;
            }
        }
    }

    @Override
    public final void onLinkClick(View view, String artistId) {
        switch (this.hostType) {
            case 0: {
                // A null artist id does nothing.
                if (artistId == null) {
                    break;
                }

                // When offline, a toast is shown and no navigation happens.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    break;
                }

                // The MessageCallback's dismiss runs instead of opening the profile only when the
                // context is a MessageCallback and no account exists. In every other case the
                // profile opens, including a context that is not a MessageCallback.
                if (this.context instanceof MessageCallback && !SsoAccountManager.getInstance(this.context).hasAccount()) {
                    ((MessageCallback)this.context).dismiss();
                } else {
                    final Intent intent = new Intent(view.getContext(), ProfileActivity.class);
                    intent.putExtra("artist_id", artistId);

                    ((ColoringPageCommentListFragment)this.host).startActivityForResult(intent, 0);
                    ((ColoringPageCommentListFragment)this.host).pendingRefresh = true;
                }
                break;
            }
            default: {
                if (artistId == null) {
                    break;
                }

                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    break;
                }

                if (this.context instanceof MessageCallback && ! SsoAccountManager.getInstance(this.context).hasAccount()) {
                    ((MessageCallback)this.context).dismiss();
                } else {
                    final Intent intent = new Intent(view.getContext(), ProfileActivity.class);
                    intent.putExtra("artist_id", artistId);

                    ((LiveDrawingPageCommentListFragment)this.host).startActivityForResult(intent, 0);
                    ((LiveDrawingPageCommentListFragment)this.host).pendingMentionReload = true;
                }
                break;
            }
        }
    }

    @Override
    public final void onCommentOptions(final View view, final int n, final CommentItem item) {
        final Context context;
        switch (this.hostType) {
            case 0: {
                context = this.context;
                if (context != null) {
                    final v2_2 popup = new v2_2(context, view);
                    popup.getMenuInflater().inflate(R.menu.comment_more_menu, popup.getMenu());
                    DrawingViewUtils.setPopupOffset(context, popup);
                    final MenuItem findItem = popup.getMenu().findItem(R.id.flagging);
                    final MenuItem findItem2 = popup.getMenu().findItem(R.id.edit);
                    final MenuItem findItem3 = popup.getMenu().findItem(R.id.delete);
                    // The click listener gets the comment, its index and the value 4; the live
                    // drawing branch passes 7 instead.
                    popup.setOnMenuItemClickListener(new com.facebook.internal.CallbackRouter(this, item, n, 4));
                    // Ownership is checked against the artist of items.get(n), not the item
                    // argument. A negative n skips the check and gives the non-owner menu. An
                    // owner sees delete, never flag, and sees edit unless the comment image url
                    // contains "http". So an owner's image comment shows only delete, and a
                    // non-owner sees only flag.
                    if (n >= 0 && SsoAccountManager.getInstance(this.context).isCurrentAccount(((ArtworkSocialItem) this.items.get(n)).getArtist().getId())) {
                        if (item.getCommentImageUrl().contains("http")) {
                            findItem2.setVisible(false);
                        }
                        else {
                            findItem2.setVisible(true);
                        }
                        findItem.setVisible(false);
                        findItem3.setVisible(true);
                    }
                    else {
                        findItem2.setVisible(false);
                        findItem.setVisible(true);
                        findItem3.setVisible(false);
                    }
                    popup.show();
                    break;
                }
                break;
            }
            default: {
                context = this.context;
                if (context != null) {
                    final v2_2 popup2 = new v2_2(context, view);
                    popup2.getMenuInflater().inflate(R.menu.comment_more_menu, popup2.getMenu());
                    DrawingViewUtils.setPopupOffset(context, popup2);
                    final MenuItem findItem4 = popup2.getMenu().findItem(R.id.flagging);
                    final MenuItem findItem5 = popup2.getMenu().findItem(R.id.edit);
                    final MenuItem findItem6 = popup2.getMenu().findItem(R.id.delete);
                    popup2.setOnMenuItemClickListener(new com.facebook.internal.CallbackRouter(this, item, n, 7));
                    // Same ownership rules as the coloring branch.
                    if (n >= 0 && SsoAccountManager.getInstance(this.context).isCurrentAccount(((ArtworkSocialItem) this.items.get(n)).getArtist().getId())) {
                        if (item.getCommentImageUrl().contains("http")) {
                            findItem5.setVisible(false);
                        }
                        else {
                            findItem5.setVisible(true);
                        }
                        findItem4.setVisible(false);
                        findItem6.setVisible(true);
                    }
                    else {
                        findItem5.setVisible(false);
                        findItem4.setVisible(true);
                        findItem6.setVisible(false);
                    }
                    popup2.show();
                    break;
                }
                break;
            }
        }
    }
}
