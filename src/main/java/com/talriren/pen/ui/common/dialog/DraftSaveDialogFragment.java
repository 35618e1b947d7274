/*
 * Offers to keep or delete an auto-saved draft, showing its save date, time and thumbnail. Both
 * buttons route through onClick, which passes the pressed button's id to listener, so the host
 * tells save from delete by which. verifyMode changes only the positive button's label. The fields
 * are set by the host before showing, and nothing is saved across recreation.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Date;

public class DraftSaveDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public Context context;
    public DraftItem draft;
    public listener.DialogListener listener;
    public boolean verifyMode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onChoiceSelected(which);
        }
    }

    @Override
    public final void onStart() {
        // Only delegates to the base class.
        super.onStart();

    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // Kept in a field because loadImage below needs the same context.
        context = getContext();
        WinsetDialogBuilder builder = new WinsetDialogBuilder(context);
        builder.setPositiveButton(getString(verifyMode ? R.string.verify_continue_button : R.string.save_in_drafts), this);
        builder.setNegativeButton(R.string.delete, this);

        View view = null;
        // Without an activity no view is built and the dialog shows its buttons only.
        if (getActivity() != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.auto_saved_draft_dialog, DrawingViewUtils.getContentView(getActivity()), false);
            TextView draftDetail = (TextView) view.findViewById(R.id.auto_saved_draft_description);
            RoundedCornerImageLayout draftThumbnail = (RoundedCornerImageLayout) view.findViewById(R.id.auto_saved_draft_thumbnail);
            // With no draft the inflated layout keeps its default text and an empty thumbnail.
            if (draft != null) {
                // Date takes the timestamp as milliseconds since the epoch.
                Date date = new Date(draft.getTimeStamp());
                String dateString = DrawingViewUtils.formatDate(date);
                String timeString = DrawingViewUtils.formatTime(date);
                // The message's first placeholder gets the date and its second the time.
                draftDetail.setText(String.format(getString(R.string.auto_save_dialog_message),
                        dateString, timeString));
                draftThumbnail.setRadius(0.0f);
                draftThumbnail.getRoundedImageView().setArtworkRatio(1.0);
                // DiskCacheStrategy.NONE skips Glide's disk cache, so a draft rewritten at the
                // same path is loaded fresh rather than from a stale cached copy.
                draftThumbnail.getRoundedImageView().
                        loadImage(context, draft.getDraftPath(), null
                                , ImageView.ScaleType.FIT_CENTER, true, DiskCacheStrategy.NONE);
            }
        }
        builder.setView(view);
        return builder;
    }

    @Override
    public final int getSelectedButton() {
        // Reports the delete button as the selected one.
        return DialogInterface.BUTTON_NEGATIVE;
    }
}
