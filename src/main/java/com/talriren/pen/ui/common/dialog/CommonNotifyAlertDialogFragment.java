/*
 * Shows a title-and-message alert whose buttons depend on a CommonNotifyType, and reports button
 * taps to a ConfirmationListener. newInstance packs the title, message and type into the
 * arguments. prepareDialog reads them back, from saved state when present and otherwise from the
 * arguments, and createBuilder turns them into the dialog. onSaveInstanceState writes the same
 * three keys, so both bundles are read the same way. The listener is held only in a field and is
 * not written to either bundle.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import callback.ConfirmationListener;
import androidx.fragment.app.FragmentManager;

/**
 * Alert dialog showing a title and a message, with buttons chosen by its type.
 */
public class CommonNotifyAlertDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public int titleRes, messageRes;
    public CommonNotifyType notifyType;
    public ConfirmationListener listener;

    public static CommonNotifyAlertDialogFragment newInstance(int title, int message, CommonNotifyType type, DialogCallback callback) {
        final Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putSerializable("type", type);

        CommonNotifyAlertDialogFragment f = new CommonNotifyAlertDialogFragment();
        f.setArguments(bundle);
        // A null callback leaves listener unset, so onClick then ignores every button.
        if (callback != null) {
            f.listener = callback;
        }
        return f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Only the positive and negative buttons are routed. For COMMON the single dialog_ok
            // button is registered as negative, so tapping it calls onCancel rather than
            // onConfirm.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    listener.onCancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    listener.onConfirm();
                    break;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("title", titleRes);
        outState.putInt("message", messageRes);
        outState.putSerializable("type", notifyType);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            titleRes = savedInstanceState.getInt("title");
            messageRes = savedInstanceState.getInt("message");
        } else {
            if (getArguments() != null) {
                titleRes = getArguments().getInt("title");
                messageRes = getArguments().getInt("message");
            } else {
                return;
            }
        }
        // The type comes from whichever bundle supplied the title and message, so saved state wins
        // over the original arguments.
        notifyType = (CommonNotifyType)(savedInstanceState != null ? savedInstanceState : getArguments()).getSerializable("type");
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());

        // DELETE_HISTORY shows only the message; every other type also gets the title.
        if(notifyType != CommonNotifyType.DELETE_HISTORY) builder.setTitle(titleRes);
        builder.setMessage(messageRes);

        switch (notifyType) {
            // SPEN_UPDATE and DELETE_HISTORY share the same dialog_cancel and
            // clear_history_dialog_clear buttons, both handled by onClick.
            case SPEN_UPDATE:
            case DELETE_HISTORY:
                builder.setNegativeButton(R.string.dialog_cancel, this)
                    .setPositiveButton(R.string.clear_history_dialog_clear, this);
                break;
            case COMMON:
            default:
                builder.setNegativeButton(R.string.dialog_ok, this);
        }

        return builder;
    }

    @Override
    public final void show(FragmentManager fm, String tag) {
        vellalor.fragment.app.FragmentTransactionWrapper ft = android.support.v4.media.a_2.c(fm, fm);
        ft.d(0, this, tag, 1);
        ft.i();
    }

    public enum CommonNotifyType {
        COMMON,
        SPEN_UPDATE,
        DELETE_HISTORY
    }
}
