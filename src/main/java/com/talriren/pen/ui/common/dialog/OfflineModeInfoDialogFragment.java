/*
 * Shows the offline mode notice with a message and buttons taken from a MessageType value, and
 * forwards every button tap to an optional caller listener. messageType defaults to the drafts
 * screen variant, and createBuilder reads its resource ids. In child mode the info message is
 * swapped for the save message.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import androidx.appcompat.app.AppCompatDialog;

/**
 * The alert dialog for notifying OfflineMode info
 *
 */
public class OfflineModeInfoDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public MessageType messageType = MessageType.OFFLINE_MODE_DRAFTS_SCREEN;
    public DialogInterface.OnClickListener listener;

    public enum MessageType {
        /**
         * Each constant holds message, positive and negative string ids; -1 marks a type without a
         * negative button.
         */
        OFFLINE_MODE_DRAFTS_SCREEN(R.string.offline_mode_info_message, R.string.dialog_ok, -1),
        OFFLINE_MODE_JUMP_TO_DRAFTS(R.string.offline_mode_info_message, R.string.offline_mode_jump, -1),
        OFFLINE_MODE_SAVE_DRAFT(R.string.offline_mode_save_message, R.string.save, R.string.dialog_cancel),
        OFFLINE_MODE_DISCARD_OR_SAVE_DRAFT(R.string.drawing_exit_confirm_dialog_message, R.string.save, R.string.dialog_discard);
        int messageStringId;
        int positiveButtonStringId;
        int negativeButtonStringId;

        MessageType(int messageStringId, int positiveButtonStringId, int negativeButtonStringId) {
            this.messageStringId = messageStringId;
            this.positiveButtonStringId = positiveButtonStringId;
            this.negativeButtonStringId = negativeButtonStringId;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null listener makes taps do nothing here.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (AppCompatDialog) super.onCreateDialog(savedInstanceState);

        // Key events on the dialog go to a DialogKeyListener built with this fragment.
        dialog.setOnKeyListener(new DialogKeyListener(this, 1));

        return dialog;
    }
    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.offline_mode_title);
        int resId = messageType.messageStringId;

        // child mode shows the save message instead of the info message
        if (resId == R.string.offline_mode_info_message && SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode()) {
            resId = R.string.offline_mode_save_message;
        }

        builder.setMessage(resId);
        builder.setPositiveButton(getString(messageType.positiveButtonStringId), this);
        // Resource ids are positive, so the > 0 test skips the -1 marker. OFFLINE_MODE_SAVE_DRAFT
        // gets save and dialog_cancel buttons, while OFFLINE_MODE_DRAFTS_SCREEN gets only
        // dialog_ok.
        if (messageType.negativeButtonStringId > 0)
            builder.setNegativeButton(messageType.negativeButtonStringId, this);
        return builder;
    }
}
