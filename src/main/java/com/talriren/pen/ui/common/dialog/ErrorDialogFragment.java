/*
 * Builds the title, message and buttons of an error dialog from its ERROR_TYPE. newInstance stores
 * the type and token in the arguments. prepareDialog reads them again, preferring saved state over
 * arguments. Both buttons route to onClick, where the negative button calls onNegativeClick and
 * the positive button calls onPositiveClick with the token. Cancellation is forwarded to the
 * cancel listener when one is set.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import listener.RefreshCallback;

/**
 * Shows one dialog per Enums.ERROR_TYPE and forwards button presses to a RefreshCallback. Only the
 * type and token survive recreation; both listeners live in plain fields.
 */
public class ErrorDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_CODE = 0;

    public Enums.ERROR_TYPE errorType;
    public DialogInterface.OnCancelListener cancelListener;
    public RefreshCallback actionListener;

    /**
     * Stays -1 until prepareDialog reads a token; the value is handed back unchanged to
     * onPositiveClick.
     */
    public int token = -1;

    /**
     * The type must not be null, because createBuilder switches on it. A null listener is allowed:
     * clicks are then ignored and cancels are not forwarded.
     */
    public static ErrorDialogFragment newInstance(Enums.ERROR_TYPE type, int token,
                                                  RefreshCallback actionListener,
                                                  DialogInterface.OnCancelListener cancelListener) {
        Bundle args = new Bundle();
        args.putSerializable(
                "type", type
        );
        args.putInt("token", token);

        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);

        fragment.actionListener = actionListener;
        fragment.cancelListener = cancelListener;

        return fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (actionListener == null) {
            return;
        }
        // Only the negative and positive buttons are handled; any other value of which does
        // nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE -> {
                actionListener.onNegativeClick();
            }
            case DialogInterface.BUTTON_POSITIVE -> {
                actionListener.onPositiveClick(token);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        prepareDialog(savedInstanceState);
        dialog = createBuilder().create();
        // Network errors and errors about lacking space to launch the app cannot be closed by a
        // touch outside. The launch case also gets a KeyDismissListener as the dialog's key
        // listener.
        if (errorType == Enums.ERROR_TYPE.NETWORK_ERROR) {
            dialog.setCanceledOnTouchOutside(false);
        } else if (errorType == Enums.ERROR_TYPE.NOT_ENOUGH_SPACE_FOR_LAUNCH_APP) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new KeyDismissListener(0));
        }
        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These values are written here so that prepareDialog, which checks saved state first,
        // restores them after recreation.
        outState.putSerializable("type", errorType);
        outState.putInt("token", token);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        Bundle bundle;
        // With neither bundle, errorType is not set and token stays -1. createBuilder switches on
        // errorType, so it must be set by then. A bundle without "token" gives 0 from getInt.
        if (savedInstanceState != null) {
            errorType = (Enums.ERROR_TYPE) savedInstanceState.getSerializable("type");
            bundle = savedInstanceState;
        } else if (getArguments() != null) {
            errorType = (Enums.ERROR_TYPE) getArguments().getSerializable("type");
            bundle = getArguments();
        } else {
            return;
        }
        token = bundle.getInt("token");
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        String header = null;
        String message = null;
        switch (errorType) {
            case ARTWORK_LOAD_FAIL, DATA_LOAD_FAIL -> {
                // The load-type array is indexed by the enum's ordinal for these two types, so the
                // array order must follow the enum order. For example, an ordinal of 1 picks the
                // second entry. PROFILE_LOAD_FAIL uses the fixed index 2 instead.
                header = getString(R.string.error_dialog_could_not_load,
                        getResources().getStringArray(R.array.error_dialog_load_type)[errorType.ordinal()]);
                message = getString(R.string.try_again);
            }
            case NETWORK_ERROR -> {
                header = getString(R.string.error_dialog_network_issue);
                message = getString(R.string.error_dialog_network_error);
            }
            case PROFILE_LOAD_FAIL -> {
                header = getString(R.string.error_dialog_could_not_load,
                        getResources().getStringArray(R.array.error_dialog_load_type)[2]);
                message = getString(R.string.try_again);
            }
            case REQUEST_FAIL -> {
                // REQUEST_FAIL shows the same texts as SKETCH_MARKED_AS_DELETED_ERROR. Only the
                // latter gets a single OK button; REQUEST_FAIL falls to the default retry and
                // later buttons.
                header = String.format(getString(R.string.error_dialog_could_not_load), getString(R.string.artwork));
                message = getString(R.string.error_dialog_artwork_not_exist);
            }
            case SAVE_FAIL -> {
                header = getString(R.string.error_dialog_failure_to_save_changes);
                message = getString(R.string.try_again);
            }
            case SKETCH_MARKED_AS_DELETED_ERROR -> {
                header = String.format(getString(R.string.error_dialog_could_not_load), getString(R.string.artwork));
                message = getString(R.string.error_dialog_artwork_not_exist);
            }
            case SESSION_EXPIRED -> {
                header = getString(R.string.header_unable_use_penup);
                message = getString(R.string.error_dialog_expired_content);
            }
            // No header here, nor for SERVER_MAINTENANCE and SERVER_ERROR; the
            // title is set to null.
            case POST_FAIL -> {
                message = getString(R.string.error_dialog_post_fail);
            }
            case NOT_ENOUGH_SPACE_FOR_COLORING -> {
                header = getString(R.string.error_dialog_not_enough_space_header);
                // body_1 takes the name of a feature as its argument. The launch-app and
                // save-as-draft cases use body_2, which takes none.
                message = String.format(getString(R.string.error_dialog_not_enough_space_body_1),
                        getString(R.string.coloring));
            }
            case NOT_ENOUGH_SPACE_FOR_LIVE_DRAWING -> {
                header = getString(R.string.error_dialog_not_enough_space_header);
                message = String.format(getString(R.string.error_dialog_not_enough_space_body_1),
                        getString(R.string.live_drawings));
            }
            case NOT_ENOUGH_SPACE_FOR_DRAWING -> {
                header = getString(R.string.error_dialog_not_enough_space_header);
                message = String.format(getString(R.string.error_dialog_not_enough_space_body_1),
                        getString(R.string.drawing));
            }
            case NOT_ENOUGH_SPACE_FOR_LAUNCH_APP -> {
                header = getString(R.string.error_dialog_not_enough_space_header);
                message = getString(R.string.error_dialog_not_enough_space_body_2);
            }
            case NOT_ENOUGH_SPACE_FOR_SAVING_AS_DRAFT -> {
                header = getString(R.string.error_dialog_not_enough_space_header);
                message = getString(R.string.error_dialog_not_enough_space_body_2);
            }
            case ALREADY_REPOSTED -> {
                header = getString(R.string.error_dialog_title_repost_policy);
                message = getString(R.string.error_dialog_repost_policy_description);
            }
            case SERVER_MAINTENANCE -> {
                message = getString(R.string.error_dialog_server_maintenance);
            }
            case SERVER_ERROR -> {
                message = getString(R.string.error_dialog_server_error);
            }
        }
        builder.setTitle(header)
                .setMessage(message);
        // Each button's label is separate from its effect. The positive button always calls
        // onPositiveClick and the negative one onNegativeClick. So SERVER_ERROR's "try again" is
        // the negative button and triggers onNegativeClick.
        switch (errorType) {
            case SERVER_MAINTENANCE -> {
                builder.setPositiveButton(R.string.offline_mode_jump, this)
                        .setNegativeButton(R.string.close_app, this);
            }
            case SESSION_EXPIRED -> {
                builder.setPositiveButton(R.string.dialog_ok, this)
                        .setNegativeButton(R.string.dialog_cancel, this);
            }
            case SKETCH_MARKED_AS_DELETED_ERROR, NOT_ENOUGH_SPACE_FOR_COLORING, NOT_ENOUGH_SPACE_FOR_LIVE_DRAWING,
                 NOT_ENOUGH_SPACE_FOR_DRAWING,
                 NOT_ENOUGH_SPACE_FOR_LAUNCH_APP, NOT_ENOUGH_SPACE_FOR_SAVING_AS_DRAFT, ALREADY_REPOSTED -> {
                builder.setPositiveButton(R.string.dialog_ok, this);
            }
            case SERVER_ERROR -> {
                builder.setPositiveButton(R.string.offline_mode_jump, this)
                        .setNegativeButton(R.string.try_again, this);
            }
            // The default covers the load, network, profile, request, save and post failures,
            // which get retry and later buttons.
            default -> builder.setPositiveButton(R.string.dialog_retry, this)
                    .setNegativeButton(R.string.later, this);
        }

        // DialogFragment is itself a cancel listener, so a cancel reaches onCancel above, which
        // forwards it. The registration happens only if cancelListener is already set when the
        // dialog is built.
        if (cancelListener != null) {
            builder.setOnCancelListener(this);
        }
        return builder;
    }
}
