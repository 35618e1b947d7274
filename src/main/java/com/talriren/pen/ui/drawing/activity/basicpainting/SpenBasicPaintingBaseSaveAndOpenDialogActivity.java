/*
 * Adds four dialogs to a painting activity: a back-key choice, a draft choice, a post chooser and
 * a more-actions menu. Each show method removes any copy of its dialog still added under its tag,
 * builds a fresh one, wires the listener held in a field and shows it through
 * WinsetDialogFragment. Whether each dialog is showing is written to the instance state bundle,
 * and dismissDialogs closes all four. What each choice does is left to abstract hooks in concrete
 * subclasses.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.os.Bundle;

import com.talriren.pen.ui.common.dialog.DalmeViaChooserDialog;
import com.talriren.pen.ui.common.dialog.ChoiceDialog;
import com.talriren.pen.ui.common.dialog.MoreActionDialog;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.fragment.app.FragmentManager;
import app.util.Utils2;

public abstract class SpenBasicPaintingBaseSaveAndOpenDialogActivity extends SpenBasicPaintingBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public ChoiceDialog draftActionDialog;
    public boolean isDialogEnabled = true;
    public ChoiceDialog backKeyActionDialog;
    public boolean wasBackKeyDialogShowing;
    public boolean wasDraftDialogShowing;
    public boolean wasPostDialogShowing;
    public boolean wasMoreDialogShowing;
    public long savedTimestamp;
    public DalmeViaChooserDialog postActionDialog;
    public MoreActionDialog moreActionDialog;

    // Runs the base class's onBackPressed on the given activity.
    public static void callSuperOnBackPressed(SpenBasicPaintingBaseSaveAndOpenDialogActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Hooks for the dialog outcomes, which every concrete subclass must supply.
     */
    public abstract void onDraftAction();

    public abstract void onBackKeyAction();

    public final void showBackKeyDialog() {
        // Finds any fragment already registered under this tag and removes it when added, so only
        // one back-key dialog is shown at a time.
        backKeyActionDialog = (ChoiceDialog) getSupportFragmentManager().findFragmentByTag("BACK_KEY_ACTION_DIALOG_TAG");
        if (backKeyActionDialog != null && backKeyActionDialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.e(backKeyActionDialog);
            transaction.i();
        }
        // A new instance is always created, so the listener is assigned on the dialog that
        // actually shows.
        backKeyActionDialog = new ChoiceDialog();
        backKeyActionDialog.listener = backKeyDialogListener;
        WinsetDialogFragment.showFragment(this, backKeyActionDialog);
    }

    public final void showDraftDialog() {
        // Same remove-then-recreate steps as showBackKeyDialog, under the draft tag.
        draftActionDialog = (ChoiceDialog) getSupportFragmentManager().findFragmentByTag("DRAFT_ACTION_DIALOG_TAG");
        if (draftActionDialog != null && draftActionDialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.e(draftActionDialog);
            transaction.i();
        }
        draftActionDialog = new ChoiceDialog();
        draftActionDialog.listener = draftDialogListener;
        WinsetDialogFragment.showFragment(this, draftActionDialog);
    }

    public abstract void onShareAction();

    public abstract void onMoreOptionSelected(int value);

    public abstract void onNewAction();

    public abstract void onOpenAction();

    public abstract void onSaveAction();

    /**
     * These two are package-private, so only subclasses in this package can implement them.
     */
    abstract boolean isSaveEnabled();

    abstract void onFileAction(String action);

    public abstract void onExitAction();

    public abstract void onPostAction();

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        if (backKeyActionDialog != null && backKeyActionDialog.isAdded()) {
            showBackKeyDialog();
        }
        if (draftActionDialog != null && draftActionDialog.isAdded()) {
            showDraftDialog();
        }
        if (postActionDialog != null && postActionDialog.isAdded()) {
            showPostDialog();
        }
        if (moreActionDialog != null && moreActionDialog.isAdded()) {
            showMoreDialog();
        }
    }

    public final void showMoreDialog() {
        int defaultFlag = MoreActionDialog.DEFAULT_VALUE;
        // The removal only finds a dialog registered under this exact tag string.
        moreActionDialog = (MoreActionDialog) getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.o0");
        if (moreActionDialog != null && moreActionDialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.e(moreActionDialog);
            transaction.i();
        }
        moreActionDialog = new MoreActionDialog();
        moreActionDialog.host = moreDialogListener;
        WinsetDialogFragment.showFragment(this, moreActionDialog);
    }

    /**
     * Field initializers run during construction, before any show method can use these listeners;
     * the selectors 0 and 1 go to SaveDialogCallback.
     */
    public final SaveDialogCallback backKeyDialogListener = new SaveDialogCallback(this, 0);

    public final SaveDialogCallback draftDialogListener = new SaveDialogCallback(this, 1);

    public final void checkStoragePermission(int checkStoragePermission) {
        // On the first run the request goes through requestStoragePermissionFirstRun. Later, a
        // true result from checkOrRequestStoragePermission shows StoragePermissionDialog with the
        // same request code, and a false result does nothing here.
        if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(this, checkStoragePermission);
        } else if (Utils2.checkOrRequestStoragePermission(this, checkStoragePermission)) {
            StoragePermissionDialog fragment = StoragePermissionDialog.newInstance(checkStoragePermission);
            WinsetDialogFragment.showFragment(this, fragment);
        }
    }

    @Override
    public final void dismiss() {
        // Saving to the gallery without storage permission first runs the permission flow with
        // code 5010; in every other case onMoreOptionSelected receives 5 directly.
        if (DrawingViewUtils.isSaveInGallery() && !Utils2.hasStoragePermission(getApplicationContext())) {
            checkStoragePermission(5010);
        } else {
            onMoreOptionSelected(5);
        }
    }

    public final void showPostDialog() {
        int defaultFlag = DalmeViaChooserDialog.DEFAULT_STATE;
        // As with the other dialogs, only a fragment under this exact tag string is removed.
        postActionDialog = (DalmeViaChooserDialog) getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.k1");
        if (postActionDialog != null && postActionDialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.e(postActionDialog);
            transaction.i();
        }
        postActionDialog = new DalmeViaChooserDialog();
        postActionDialog.itemClickListener = postDialogListener;
        WinsetDialogFragment.showFragment(this, postActionDialog);
    }

    /**
     * postDialogListener and moreDialogListener are likewise built at construction and assigned to
     * each new dialog by its show method.
     */
    public final SaveDialogClickListener postDialogListener = new SaveDialogClickListener(this, 0);

    public final ActivityCallbackHolder moreDialogListener = new ActivityCallbackHolder(this);

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys and the false default must match those written in onSaveInstanceState; this class
        // only records the flags and reopens no dialog from them.
        wasBackKeyDialogShowing = savedInstanceState.getBoolean("WAS_BACK_KEY_ACTION_DIALOG_SHOWING", false);
        wasDraftDialogShowing = savedInstanceState.getBoolean("WAS_DRAFT_ACTION_DIALOG_SHOWING", false);
        wasPostDialogShowing = savedInstanceState.getBoolean("WAS_POST_ACTION_DIALOG_SHOWING", false);
        wasMoreDialogShowing = savedInstanceState.getBoolean("WAS_MORE_ACTION_DIALOG_SHOWING", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each flag is true only for a dialog that exists and is added at save time, and a null
        // field saves false.
        outState.putBoolean("WAS_BACK_KEY_ACTION_DIALOG_SHOWING", backKeyActionDialog != null && backKeyActionDialog.isAdded());
        outState.putBoolean("WAS_DRAFT_ACTION_DIALOG_SHOWING", draftActionDialog != null && draftActionDialog.isAdded());
        outState.putBoolean("WAS_POST_ACTION_DIALOG_SHOWING", postActionDialog != null && postActionDialog.isAdded());
        outState.putBoolean("WAS_MORE_ACTION_DIALOG_SHOWING", moreActionDialog != null && moreActionDialog.isAdded());
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onDialogsHidden() {}

    public void dismissDialogs() {
        if (backKeyActionDialog != null && backKeyActionDialog.isAdded()) {
            // dismissAllowingStateLoss still works after the state has been saved, where a plain
            // dismiss would throw IllegalStateException.
            backKeyActionDialog.dismissAllowingStateLoss();
        }
        if (draftActionDialog != null && draftActionDialog.isAdded()) {
            draftActionDialog.dismissAllowingStateLoss();
        }
        if (postActionDialog != null && postActionDialog.isAdded()) {
            postActionDialog.dismissAllowingStateLoss();
        }
        if (moreActionDialog != null && moreActionDialog.isAdded()) {
            moreActionDialog.dismissAllowingStateLoss();
        }
    }

    private void superOnBackPressed() {
        // super binds to the parent class's onBackPressed, so any override in a subclass is
        // bypassed. callSuperOnBackPressed exposes this private path to code holding an instance.
        super.onBackPressed();
    }
}
