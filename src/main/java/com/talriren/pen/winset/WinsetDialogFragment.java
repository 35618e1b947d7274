/*
 * A dialog fragment base whose dialog is made in onCreateDialog, with a plain WinsetDialogBuilder
 * as fallback when createBuilder returns null. onStart tints the positive, negative and neutral
 * buttons, giving the red colour to the one getSelectedButton names. showFragment shows these
 * dialogs under one shared tag and first handles any fragment already held under it. dismissDialog
 * and isDialogShowing act on the stored dialog and do nothing or return false before it exists.
 */
package com.talriren.pen.winset;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base for dialogs built from a WinsetDialogBuilder. Subclasses give state through prepareDialog
 * and the builder through createBuilder; the created dialog is kept in dialog.
 */
public abstract class WinsetDialogFragment extends DialogFragment {
    public static final int DEFAULT_TYPE = 0;
    public Button negativeButton;
    public Button positiveButton;
    public AppCompatDialog dialog = null;

    /**
     * Returns without effect for a null, destroyed or finishing activity, or for a null fragment.
     * Any fragment held under the shared tag, and the given fragment if already added, each go
     * through their own e and i calls before the fragment is passed to d with that tag.
     */
    public static void showFragment(FragmentActivity activity, WinsetDialogFragment fragment) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || fragment == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        WinsetDialogFragment winsetDialogFragment = (WinsetDialogFragment) supportFragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
        if (winsetDialogFragment != null) {
            FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(supportFragmentManager);
            transaction.e(winsetDialogFragment);
            transaction.i();
        }
        if (fragment.isAdded()) {
            FragmentTransactionWrapper transaction2 = new FragmentTransactionWrapper(supportFragmentManager);
            transaction2.e(fragment);
            transaction2.i();
        }
        FragmentTransactionWrapper transaction3 = new FragmentTransactionWrapper(supportFragmentManager);
        transaction3.d(0, fragment, "com.talriren.pen.winset.c", 1);
        transaction3.i();
    }

    public abstract WinsetDialogBuilder createBuilder();

    public abstract void prepareDialog(Bundle bundle);

    public final void dismissDialog() {
        AppCompatDialog appCompatDialog = this.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
    }

    /**
     * Return an AlertDialog button constant (-1 positive, -2 negative or -3 neutral) to show that
     * button in red; the default 0 matches none of them.
     */
    public int getSelectedButton() {
        return 0;
    }

    public final boolean isDialogShowing() {
        Dialog dialog2 = this.dialog;
        return dialog2 != null && dialog2.isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // prepareDialog runs before createBuilder, so any state it restores is in place when the
        // builder is made.
        prepareDialog(savedInstanceState);
        WinsetDialogBuilder createBuilder = createBuilder();
        if (createBuilder == null) {
            createBuilder = new WinsetDialogBuilder(getContext());
        }
        AlertDialog create = createBuilder.create();
        this.dialog = create;
        return create;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog2 = getDialog();
        // For a retained fragment, clearing the dismiss message stops the view teardown from
        // dismissing the dialog through it.
        if (dialog2 != null && getRetainInstance()) {
            dialog2.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A subclass may keep a dialog of its own that has no AlertDialog buttons.
        if (!(this.dialog instanceof AlertDialog)) {
            return;
        }
        // Each button gets the normal colour unless it is the selected one, which gets the red
        // colour; a button the dialog lacks is skipped.
        int selectedButton = getSelectedButton();
        AlertDialog alertDialog = (AlertDialog) this.dialog;
        this.positiveButton = alertDialog.getButton(-1);
        Resources resources = getResources();
        int i = R.color.dialog_button_color;
        if (selectedButton == -1) {
            i = R.color.dialog_button_red_color;
        }
        Button button = this.positiveButton;
        if (button != null) {
            button.setTextColor(resources.getColor(i, (Resources.Theme) null));
        }
        AlertDialog alertDialog2 = (AlertDialog) this.dialog;
        this.negativeButton = alertDialog2.getButton(-2);
        Resources resources2 = getResources();
        int i2 = R.color.dialog_button_color;
        if (selectedButton == -2) {
            i2 = R.color.dialog_button_red_color;
        }
        Button button2 = this.negativeButton;
        if (button2 != null) {
            button2.setTextColor(resources2.getColor(i2, (Resources.Theme) null));
        }
        AlertDialog alertDialog3 = (AlertDialog) this.dialog;
        // The neutral button is only tinted and is not kept in a field.
        TextView textView = (TextView) alertDialog3.getButton(-3);
        Resources resources3 = getResources();
        int i3 = R.color.dialog_button_color;
        if (selectedButton == -3) {
            i3 = R.color.dialog_button_red_color;
        }
        if (textView != null) {
            textView.setTextColor(resources3.getColor(i3, (Resources.Theme) null));
        }
    }
}
