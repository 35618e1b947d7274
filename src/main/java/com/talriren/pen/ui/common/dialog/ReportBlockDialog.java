/*
 * Offers to block an artist after a report. The negative button shows a toast naming the artist,
 * and the positive button starts the block request through the profile activity. All work goes
 * through reportBlockHandler's activity, and without a handler every press is ignored.
 * createBuilder sets a fixed title, message and two buttons, and prepareDialog has nothing to
 * restore.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import app.util.Utils2;
import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.artist.ProfileBaseActivity;
import com.talriren.pen.ui.artist.ProfileBaseCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.Arrays;

public class ReportBlockDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public ProfileBaseCallback reportBlockHandler;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProfileBaseCallback handler = this.reportBlockHandler;
        if (handler != null) {
            ProfileBaseActivity activity = handler.activity;
            // This stays null and becomes the format argument when the activity has no artistItem.
            String str1 = null;

            if (which == DialogInterface.BUTTON_NEGATIVE) {
                String artistName;
                String format = activity.getResources().getString(R.string.toast_block_user_by_report_user_cancel);
                Utils2.requireNotNullMessage(format, "getString(...)");
                Object[] args = new Object[1];
                ArtistSimpleItem artistItem = activity.artistItem;
                if (artistItem != null) {
                    artistName = artistItem.getName();
                } else {
                    artistName = str1;
                }
                args[0] = artistName;
                // The one-element argument array fills the single placeholder in the cancel text
                // with the artist's name, or with null when no artist item is set.
                String message = String.format(format, Arrays.copyOf(args, 1));
                Utils2.requireNotNullMessage(message, "format(...)");
                DrawingViewUtils.showToastWithDuration(activity, 1, message);
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                org.slf4j.helpers.c_2.U0(activity, true);
                // As with a direct block, app bar dragging is turned off while the request runs.
                activity.setAppBarDragEnabled(false);
                BaseRequestController baseRequestController = activity.artistController;
                if (baseRequestController != null) {
                    String str = activity.artistId;
                    // Inserts on Artist.BLOCK_URL with the profile's artistId appended. This flow
                    // uses request token 5, while BlockUserDialog blocks from the profile with
                    // token 2.
                    baseRequestController.startInsert(5, Url.withAppendedId(Artist.BLOCK_URL, str),null);
                }
            }
        }
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.report_and_block_dialog_title);
        builder.setMessage(R.string.dialog_message_block_user_by_report_user);
        builder.setPositiveButton(R.string.dialog_block,this)
                .setNegativeButton(R.string.dialog_button_dont_block_by_report_user,this);

        return builder;
    }
}
