/*
 * Shows a confirm dialog for blocking (type 1) or unblocking (type 2) an artist and, on the
 * positive button, starts the matching block request through the screen that opened it. The type
 * is stored in the arguments under "type" by newInstance and read back by prepareDialog.
 * createBuilder uses it to pick the title, message and positive text, and onClick uses it to pick
 * the request. The CallbackDispatcher's own type says what its target is: a profile activity, a
 * hall-of-fame activity, or a blocked-artist list fragment. The listener is not written to the
 * saved bundle, so a re-created dialog acts on the positive button only after a host sets the
 * field again.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.artist.ProfileBaseActivity;
import com.talriren.pen.ui.halloffame.HallOfFameActivity;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.screens.BlockedArtistFragment;

public class BlockUserDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Only the type goes into the arguments bundle; the listener is a plain field assignment and
     * is not carried across re-creation the way the type is.
     */
    public static BlockUserDialog newInstance(int type, CallbackDispatcher listener) {
        BlockUserDialog dialog = new BlockUserDialog();
        Bundle data = new Bundle();
        data.putInt("type", type);
        dialog.setArguments(data);
        dialog.listener = listener;
        return dialog;
    }
    public CallbackDispatcher listener;
    /**
     * 1 means block and 2 means unblock; any other value leaves title, message and positive text
     * at 0 in createBuilder and makes onClick ignore every press.
     */
    public int blockType;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Negative clicks, any other button and a missing listener all fall through without
        // starting a request.
        if(which == DialogInterface.BUTTON_POSITIVE && listener != null) {
            if(blockType == 1) {
                CallbackDispatcher dispatcher = (CallbackDispatcher) listener;
                // Blocking is handled only when the dispatcher targets a profile activity (type
                // 0); any other dispatcher type ignores the press.
                if(dispatcher.type == 0) {
                    ProfileBaseActivity activity = (ProfileBaseActivity) dispatcher.target;
                    org.slf4j.helpers.c_2.U0(activity, true);
                    // App bar dragging is turned off for a blocked profile, and the unblock branch
                    // turns it back on.
                    activity.setAppBarDragEnabled(false);
                    BaseRequestController controller = activity.artistController;
                    if(controller != null) {
                        // The first argument is a request token: blocking from the profile uses 2
                        // and unblocking from the profile uses 3. The URL is Artist.BLOCK_URL with
                        // the profile's artistId appended.
                        controller.startInsert(2, Url.withAppendedId(Artist.BLOCK_URL, activity.artistId), null);
                    }
                }
            } else if(blockType == 2) {
                CallbackDispatcher dispatcher = (CallbackDispatcher) listener;
                // Dispatcher type 0 is a profile activity, 1 is the hall-of-fame activity, and any
                // other value is treated as the blocked-artist list fragment.
                switch(dispatcher.type) {
                    case 0: {
                        ProfileBaseActivity activity = (ProfileBaseActivity) dispatcher.target;
                        org.slf4j.helpers.c_2.U0(activity, true);
                        activity.setAppBarDragEnabled(true);
                        BaseRequestController controller = activity.artistController;
                        if(controller != null) {
                            controller.startDelete(3, Url.withAppendedId(Artist.BLOCK_URL, activity.artistId));
                        }
                        break;
                    }
                    case 1: {
                        HallOfFameActivity activity = (HallOfFameActivity) dispatcher.target;
                        org.slf4j.helpers.c_2.U0(activity, true);
                        // The hall-of-fame block controller is created on first use. The activity
                        // is registered again as its request listener before every delete.
                        if(activity.blockController == null) {
                            activity.blockController = new DefaultController(activity);
                        }
                        activity.blockController.setRequestListener(activity);
                        BaseRequestController controller = activity.blockController;
                        // This requires hallOfFameItem and its artist to be set; if either is
                        // null, the id lookup throws before any request starts.
                        BaseItem artist = activity.hallOfFameItem.getArtist();
                        controller.startDelete(2, Url.withAppendedId(Artist.BLOCK_URL, artist.getId()));
                        break;
                    }
                    default: {
                        BlockedArtistFragment fragment = (BlockedArtistFragment) dispatcher.target;
                        org.slf4j.helpers.c_2.U0(fragment.getActivity(), true);
                        ArtistSimpleItem artist = fragment.selectedItem;
                        // The selected artist's name is stored in artistKey before the delete.
                        // With no selection, both artistKey and the appended id become null.
                        fragment.artistKey = artist != null ? artist.getName() : null;
                        BaseRequestController controller = fragment.accountRequest;
                        if(controller != null) {
                            BaseItem item = fragment.selectedItem;
                            String artistId = item != null ? item.getId() : null;
                            controller.startDelete(0, Url.withAppendedId(Artist.BLOCK_URL, artistId));
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The type is saved under the same "type" key that newInstance uses, so prepareDialog
        // reads either bundle the same way.
        outState.putInt("type", blockType);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // Saved state takes priority over arguments. One of them must be present, because getInt
        // is called on the result without a null check.
        Bundle data = (savedInstanceState != null ? savedInstanceState : getArguments());
        blockType = data.getInt("type");
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        int title = 0;
        int message = 0;
        int positive = 0;

        // The unblock texts are chosen for type 2 and the block texts for type 1; both variants
        // share the cancel button and this class as the click handler.
        if (blockType == 2) {
            title = R.string.unblock_dialog_title;
            message = R.string.unblock_message_dialog_temp;
            positive = R.string.btn_str_unblock;
        } else if (blockType == 1) {
            title = R.string.block_dialog_title;
            message = R.string.message_block_user_dialog_temp;
            positive = R.string.dialog_block;
        }

        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, this)
                .setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }
}
