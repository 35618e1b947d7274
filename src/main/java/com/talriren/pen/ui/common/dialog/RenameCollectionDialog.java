/*
 * Dialog with a single-line field for renaming a collection, prefilled with a kept draft or the
 * current name. prepareDialog restores state before createBuilder builds the view. onStart enables
 * Rename only for a restored draft that differs from the current name, and onPause and
 * onSaveInstanceState keep the draft. Rename hands the trimmed name to the listener's target. That
 * target is either the open CollectionActivity, which updates its own collection, or a
 * CollectionListAdapter, which sends an update request with a response callback.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.CollectionController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.collection.CollectionActivity;
import com.talriren.pen.ui.collection.CollectionListAdapter;
import com.talriren.pen.ui.collection.CollectionResponseCallback;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

/**
 * Collection rename dialog. The typed name survives pause and recreation. The Rename result goes
 * to listener, which must be a controller CallbackDispatcher.
 */
public final class RenameCollectionDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public final static String CLASS_NAME = RenameCollectionDialog.class.getCanonicalName();
    public WinsetEditTextLayout nameLayout;
    /**
     * Draft text kept across pause and restore. It is set in onPause and prepareDialog, read by
     * createBuilder, and cleared by onStart once it has enabled Rename.
     */
    public String pendingName;
    public CollectionItem collectionItem;
    /**
     * Set by the caller; when it is null, Rename only closes the dialog.
     */
    public DialogCallback listener;
    /**
     * Chooses the soft input mode in onResume; defaults to showing the keyboard and is restored
     * from saved state.
     */
    public boolean softKeyboardVisible = true;

    public final CommentTextWatcher nameWatcher = new CommentTextWatcher(this, 2);

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // Saved state takes priority over arguments. On a fresh start pendingName stays null, so
        // the field shows the collection's current name.
        if (savedInstanceState != null) {
            pendingName = savedInstanceState.getString("edited_collection_name");
            collectionItem = savedInstanceState.getParcelable("collection_item");
            softKeyboardVisible = savedInstanceState.getBoolean("soft_keyboard_state");
        } else {
            Bundle args = getArguments();
            // Missing arguments leave collectionItem null, so the field is given null text and
            // onStart compares against a null name.
            collectionItem = args != null ? (CollectionItem) args.getParcelable("collection_item") : null;
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.rename_collection);
        builder.setPositiveButton(R.string.Rename, this)
                .setNegativeButton(R.string.dialog_cancel, null);

        // Without an activity the content view stays null and the dialog shows only its title and
        // buttons.
        View contentView = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            contentView = LayoutInflater.from(activity)
                    .inflate(R.layout.collection_editor, DrawingViewUtils.getContentView(activity), false);
            nameLayout = contentView.findViewById(R.id.new_collection_name);
            if (nameLayout != null) {
                nameLayout.setHintText(R.string.enter_collection_rename);
                nameLayout.setMaxLength(getResources().getInteger(R.integer.collection_name_max), false);
                nameLayout.disableEmoticonInput();
                nameLayout.setTextWatcher(nameWatcher);
                nameLayout.getEditText().setMaxLines(1);
                nameLayout.getEditText().setSingleLine(true);

                // A draft restored from pause or saved state wins over the stored collection name.
                if (pendingName != null) {
                    nameLayout.setText(pendingName);
                } else {
                    nameLayout.setText(collectionItem != null ? collectionItem.getName() : null);
                }
                // Puts the cursor after the last character so typing appends to the prefilled
                // name.
                nameLayout.getEditText().setSelection(nameLayout.getText().length());
                nameLayout.getEditText().setOnEditorActionListener(new CollectionNameEditorActionListener(this, nameLayout));
                nameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, nameLayout, 1));
            }
        }
        builder.setView(contentView);
        return builder;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // prepareDialog must run first, because createBuilder reads pendingName and
        // collectionItem.
        prepareDialog(savedInstanceState);
        dialog = createBuilder().create();
        // Touches outside the dialog do not close it, so a typed name is not dropped by a stray
        // tap.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Uses the dialog field's window, not the parameter, to hide the keyboard on dismiss.
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogCallback listener = this.listener;
        if (listener != null) {
            CollectionItem collectionItem = this.collectionItem;
            Editable text = nameLayout != null ? nameLayout.getText() : null;
            // Trimmed, so "  Art  " becomes "Art"; a missing field or text gives null.
            String newName = text != null ? text.toString().trim() : null;

            // With kind 0 the owner must be a CollectionActivity; any other kind needs a
            // CollectionListAdapter. Any other listener type throws ClassCastException.
            CallbackDispatcher callback = (CallbackDispatcher) listener;
            switch (callback.type) {
                case 0: {
                    String itemId = collectionItem != null ? collectionItem.getId() : null;
                    CollectionActivity activity = (CollectionActivity) callback.target;
                    BaseItem currentItem = activity.collectionItem;
                    // Renames only when this dialog's item id equals the activity's current
                    // collection id. Objects.equals counts two null ids as a match.
                    if (Objects.equals(itemId, currentItem != null ? currentItem.getId() : null)) {
                        // Shows progress and stores the new title before asking the controller for
                        // update kind 5. A null controller leaves only the local title changed.
                        activity.showProgressDialog(true);
                        activity.collectionTitle = newName;
                        CollectionController controller = activity.collectionInfoController;
                        if (controller != null) {
                            controller.updateCollection(5, newName);
                        }
                        vellalor.picker3.widget.m_2.x("onCollectionNameChanged > called, Collection Name changed to -> ",
                                activity.collectionTitle, "com.talriren.pen.ui.collection.CollectionActivity",
                                PLog.LogCategory.COMMON);
                    }
                    break;
                }
                default: {
                    CollectionListAdapter presenter = (CollectionListAdapter) callback.target;
                    // The list stops intercepting touches until the rename answer re-enables it,
                    // before any early exit below.
                    presenter.fragment.recyclerView.interceptTouchEnabled.set(false);
                    // Without an item or a name, no request is sent.
                    if (collectionItem != null && newName != null) {
                        FragmentActivity activity = presenter.fragment.getActivity();
                        // A fragment with no activity stops here, before any controller is built.
                        if (activity == null) {
                            break;
                        }
                        // A new controller is made for each rename, keyed by the item id.
                        // CollectionResponseCallback receives the answer together with the
                        // adapter, the item, the name and the activity, and update kind 6 then
                        // starts the request.
                        CollectionController controller = new CollectionController(activity, collectionItem.getId());
                        controller.setRequestListener(
                                new CollectionResponseCallback(presenter, collectionItem, newName, activity));
                        org.slf4j.helpers.c_2.U0(activity, true);
                        controller.updateCollection(6, newName);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Editable text = nameLayout != null ? nameLayout.getText() : null;
        // Trimmed draft kept so createBuilder and onStart can use it when the dialog comes back.
        pendingName = text != null ? text.toString().trim() : null;
    }

    @Override
    public final void onResume() {
        // softKeyboardVisible picks between a forced-visible and a hidden keyboard for this
        // resume.
        if (softKeyboardVisible) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } else {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Editable text = nameLayout != null ? nameLayout.getText() : null;
        // Saved untrimmed, unlike the draft in onPause, so a restore brings back the exact text.
        outState.putString("edited_collection_name", text != null ? text.toString() : null);
        outState.putParcelable("collection_item", collectionItem);
        outState.putBoolean("soft_keyboard_state", softKeyboardVisible);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (positiveButton != null) {
            // Rename starts disabled and is enabled only for a non-empty restored draft that
            // differs from the current name. For example, draft "Sketches" against name "Sketch"
            // enables it, while a draft equal to the name leaves it off.
            positiveButton.setEnabled(false);
            if (pendingName != null && pendingName.length() > 0 &&
                    !Objects.equals(collectionItem != null ? collectionItem.getName() : null, pendingName)) {
                positiveButton.setEnabled(true);
                pendingName = null;
            }
            // The keyboard is forced visible only inside the positiveButton check, so a missing
            // button skips this too.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

        }
    }
}
