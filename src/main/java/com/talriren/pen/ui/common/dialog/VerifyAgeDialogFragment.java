/*
 * Shows the age check dialog; its message is a plural resource chosen by the minor age and filled
 * with that age and the app name. Next and Cancel each get a ChoiceClickListener, which passes the
 * button's which value to resultListener when one is set.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.databinding.TitleBinding;

import listener.DialogListener;

import androidx.databinding.DataBindingUtil;

public class VerifyAgeDialogFragment extends WinsetDialogFragment {
    public DialogListener resultListener;
    public TitleBinding viewBinding;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        this.dialog = createBuilder().create();
        return this.dialog;
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(getActivity());
        winsetDialogBuilder.setPositiveButton((int) R.string.next, new ChoiceClickListener(this, 0));
        winsetDialogBuilder.setNegativeButton((int) R.string.dialog_cancel, new ChoiceClickListener(this, 1));
        this.viewBinding = (TitleBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.verify_age_dialog, null, false);
        // The same number both selects the plural form and serves as the first format argument;
        // for 1, the resource's singular form applies in locales that have one.
        int i_minor_age = raltatia.reflect.AppUtils.getMinorAge();
        this.viewBinding.titleText.setText(getResources().getQuantityString(R.plurals.verify_age_message, i_minor_age, new Object[]{Integer.valueOf(i_minor_age), getString(com.qq.e.R.string.app_name)}));
        winsetDialogBuilder.setView(this.viewBinding.getRoot());
        return winsetDialogBuilder;
    }
}
