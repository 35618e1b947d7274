/*
 * Shows a dialog where the user types a name for a new collection. On the positive button, it
 * sends the trimmed name as an insert request through a FollowLoader built for the signed-in
 * account. onCreateDialog first runs prepareDialog to load the name from saved state or arguments.
 * It then runs createBuilder to inflate and configure the single-line name field, and puts the
 * cursor at the end of any restored name. The fragment instance is retained across activity
 * recreation, so the loader and the submitted flag carry over, while the typed name and keyboard
 * flag round-trip through the saved-state bundle under the keys prepareDialog reads.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import app.prefs.NetworkUtils;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.account.ItemRequestForm;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.content.artwork.Collection;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetBaseEditTextLayout;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

import org.slf4j.helpers.c_2;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import raltatia.jvm.internal.m_2;

public final class CollectionNameDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final String className = CollectionNameDialogFragment.class.getCanonicalName();

    public BaseActivity activity;
    public OnCollectionItemCallback listener;
    /**
     * Created in onCreateDialog only while null, so a retained instance reuses the same loader
     * after the activity is recreated.
     */
    public FollowLoader accountManager;
    /**
     * Name to show or submit: read from saved state or the edited_collection_name argument,
     * replaced with the trimmed field text in onPause, and checked in onStart to decide whether
     * the create button starts enabled.
     */
    public String savedName;
    /**
     * Set on the first positive click so later positive clicks send no further insert request;
     * nothing in this class clears it.
     */
    public boolean submitted;
    public WinsetEditTextLayout nameLayout;
    /**
     * Optional; notified from onCancel and from the negative button.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public final CommentTextWatcher textWatcher = new CommentTextWatcher(this, 1);
    /**
     * Given to the loader as its request listener just before the insert is started in onClick.
     */
    public final CallbackDispatcher requestListener = new CallbackDispatcher(this, 18);

    /**
     * Chooses the soft-input mode in onResume; it starts true, is changed here only by restoring
     * saved state, and is saved again in onSaveInstanceState.
     */
    public boolean keyboardShown = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as accountManager and submitted when the
        // activity is recreated, while the dialog and its views are rebuilt by onCreateDialog.
        setRetainInstance(true);
    }

    /**
     * A saved bundle wins and restores both the name and the keyboard flag; otherwise the name
     * comes from the fragment arguments under the same key, and keyboardShown keeps its current
     * value.
     */
    @Override
    public void prepareDialog(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        if (savedInstanceState != null) {
            this.savedName = savedInstanceState.getString("edited_collection_name");
            this.keyboardShown = savedInstanceState.getBoolean("soft_keyboard_state");
        } else {
            Bundle arguments = getArguments();
            this.savedName = arguments != null ? arguments.getString("edited_collection_name") : null;
        }
    }

    /**
     * Both buttons route to onClick, and this fragment is the dismiss and cancel listener. The
     * field is inflated against the activity content view without attaching, capped at the
     * collection_name_max resource length, and kept to one line ending in an ellipsis. If there is
     * no activity, setView receives null and the dialog has no field.
     */
    @Override // com.talriren.pen.winset.WinsetDialogFragment
    public WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(this.activity);
        builder.setTitle(R.string.create_collection);
        builder.setPositiveButton(R.string.dialog_create, this)
                .setNegativeButton(R.string.dialog_cancel, this);

        FragmentActivity fragmentActivity = getActivity();
        View view = null;
        if (fragmentActivity != null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.collection_creator, DrawingViewUtils.getContentView(fragmentActivity), false);
            WinsetEditTextLayout editTextLayout = (WinsetEditTextLayout) view.findViewById(R.id.new_collection_name);
            this.nameLayout = editTextLayout;
            if (editTextLayout != null) {
                editTextLayout.setHintText(R.string.enter_collection_name);
                this.nameLayout.setMaxLength(getResources().getInteger(R.integer.collection_name_max), false);
                this.nameLayout.disableEmoticonInput();
                this.nameLayout.setTextWatcher(this.textWatcher);
                this.nameLayout.getEditText().setMaxLines(1);
                this.nameLayout.getEditText().setEllipsize(TextUtils.TruncateAt.END);
                this.nameLayout.getEditText().setSingleLine(true);
                // Prefills the restored or argument name; onCreateDialog later moves the cursor to
                // its end.
                if (this.savedName != null) {
                    this.nameLayout.setText(this.savedName);
                }
                this.nameLayout.getEditText().setOnEditorActionListener(new EditorActionHandler(this.nameLayout, 0));

                this.nameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, this.nameLayout, 0));
            }
        }
        builder.setView(view);
        builder.setOnDismissListener(this);
        builder.setOnCancelListener(this);
        return builder;
    }

    /**
     * Order matters: prepareDialog fills activity and savedName, the loader needs activity, and
     * the cursor can only be placed once createBuilder has set nameLayout. Touches outside the
     * dialog do not cancel it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        prepareDialog(savedInstanceState);
        if (this.accountManager == null) {
            this.accountManager = new FollowLoader(this.activity, SsoAccountManager.getInstance(getContext()).getAccountIdOrMe());
        }
        this.dialog = createBuilder().create();
        this.dialog.supportRequestWindowFeature(10);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(5);
        }
        this.dialog.setCanceledOnTouchOutside(false);

        // Put the cursor at the end of a restored name
        WinsetBaseEditTextLayout editTextLayout = this.nameLayout;
        if (editTextLayout != null) {
            CharSequence text = editTextLayout.getText();
            // Example: a restored name of "Trip" puts the selection at index 4, after the last
            // character; an empty field is left alone.
            if (text != null && !text.toString().equals("")) {
                WinsetBaseEditTextLayout nameLayout = this.nameLayout;
                if (nameLayout != null) {
                    EditText editText = nameLayout.getEditText();
                    if (editText != null) {
                        editText.setSelection(text.length());
                    }
                }
            }
        }

        AppCompatDialog alertDialog = this.dialog;
        return alertDialog;
    }

    /**
     * Sets the soft-input mode from keyboardShown before the base resume runs: mode 5 when true,
     * mode 2 when false.
     */
    @Override
    public void onResume() {
        if (this.keyboardShown) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(5);
            }
        } else {
            Window window2 = this.dialog.getWindow();
            if (window2 != null) {
                window2.setSoftInputMode(2);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        WinsetBaseEditTextLayout editTextLayout = this.nameLayout;
        // Stores the trimmed field text into savedName so onStart can decide the button state when
        // the dialog comes back.
        CharSequence text = String.valueOf(editTextLayout != null ? editTextLayout.getText() : null);
        // Trim leading and trailing whitespace
        int length = text.length() - 1;
        int i = 0;
        boolean startFound = false;
        // Any char at or below the space code counts as whitespace. i walks forward to the first
        // kept char, then length walks back to the last one. Example "  ab ": i stops at 2, length
        // drops from 4 to 3, giving subSequence(2, 4) = "ab". Empty or all-blank text gives an
        // empty string, since i ends past length.
        while (i <= length) {
            boolean isWhitespace = text.charAt(!startFound ? i : length) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    i++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                length--;
            }
        }
        this.savedName = text.subSequence(i, length + 1).toString();
    }

    /**
     * The create button starts disabled and is enabled only if savedName trims to at least one
     * character, so a null savedName leaves it off. The soft-input mode is applied only when a
     * positive button exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.positiveButton != null) {
            this.positiveButton.setEnabled(false);
            CharSequence charSequence = this.savedName;
            if (charSequence != null) {
                // Trim leading and trailing whitespace
                int length = charSequence.length() - 1;
                int i = 0;
                boolean startFound = false;
                // Same trim as in onPause. For example, "   " leaves i at 3 and length at 2, so
                // the result is empty and the button stays disabled.
                while (i <= length) {
                    boolean isWhitespace = charSequence.charAt(!startFound ? i : length) <= ' ';
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            i++;
                        }
                    } else if (!isWhitespace) {
                        break;
                    } else {
                        length--;
                    }
                }
                String string = charSequence.subSequence(i, length + 1).toString();
                Integer numValueOf = string != null ? Integer.valueOf(string.length()) : null;
                if (numValueOf.intValue() > 0) {
                    this.positiveButton.setEnabled(true);
                }
            }
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(5);
            }
        }
    }

    /**
     * After the base dismissal, the dialog window gets soft-input mode 2, the same value onResume
     * uses when keyboardShown is false.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(2);
        }
    }

    /**
     * Runs the base cancel handling first, then forwards to the optional cancelListener.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    /**
     * -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE, matching the two buttons
     * set in createBuilder.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        IBinder windowToken = null;
        if (which == -2) {
            // With a cancelListener, it is notified, and m_2.v0 is called with the activity and
            // the field's window token (null if there is no field); without one, nothing happens
            // here.
            DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
            if (onCancelListener != null) {
                onCancelListener.onCancel(dialog);
                FragmentActivity fragmentActivity = getActivity();
                WinsetBaseEditTextLayout editTextLayout = this.nameLayout;
                if (editTextLayout != null) {
                    windowToken = editTextLayout.getWindowToken();
                }
                m_2.v0(fragmentActivity, windowToken);
                return;
            }
            return;
        }
        // Only the first positive click gets past this check. When offline, a network error toast
        // is shown instead of sending a request.
        if (which == -1 && !this.submitted) {
            this.submitted = true;
            if (NetworkUtils.isNetworkConnected()) {
                BaseRequestController baseRequestController = this.accountManager;
                if (baseRequestController != null) {
                    // The listener is set before startInsert so the loader's reply reaches
                    // requestListener.
                    baseRequestController.setRequestListener(this.requestListener);
                }
                WinsetBaseEditTextLayout editTextLayout2 = this.nameLayout;
                String string = String.valueOf(editTextLayout2 != null ? editTextLayout2.getText() : null);
                // Trim leading and trailing whitespace
                int length = string.length() - 1;
                int i = 0;
                boolean startFound = false;
                // Trimmed as in onPause: " My set " gives i = 1 and length = 6, so "My set" is
                // sent.
                while (i <= length) {
                    boolean isWhitespace = string.charAt(!startFound ? i : length) <= ' ';
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            i++;
                        }
                    } else if (!isWhitespace) {
                        break;
                    } else {
                        length--;
                    }
                }
                String string2 = string.subSequence(i, length + 1).toString();
                c_2.U0(this.activity, true);
                BaseRequestController baseRequestController2 = this.accountManager;
                if (baseRequestController2 != null) {
                    // The trimmed name is wrapped in an ItemRequestForm and posted to
                    // Collection.ADD_URL; with a null loader, no request is made.
                    baseRequestController2.startInsert(4, Collection.ADD_URL, new ItemRequestForm(string2, 0));
                    return;
                }
                return;
            }
            NetworkUtils.showNetworkErrorToast();
        }
    }

    /**
     * Writes the field text and keyboardShown under the keys prepareDialog reads, so a recreated
     * dialog shows the same text and keyboard choice.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        WinsetBaseEditTextLayout editTextLayout = this.nameLayout;
        CharSequence text = (editTextLayout != null) ? editTextLayout.getText() : null;
        outState.putString("edited_collection_name", String.valueOf(text));
        outState.putBoolean("soft_keyboard_state", this.keyboardShown);
    }
}
