/*
 * Shows a one-button age warning dialog whose title names the app and whose message names the app
 * and an age limit from AppUtils.getMinorAge. The message views come from a data-binding layout.
 * onCreateDialog builds the dialog straight from createBuilder, which does all the text setup, so
 * nothing is read from saved state.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.databinding.TwoTextBinding;
import listener.DialogListener;
import androidx.databinding.DataBindingUtil;

public class AgeWarningDialogFragment extends WinsetDialogFragment {
    public TwoTextBinding mBinding;

    public DialogListener callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the built dialog in the inherited dialog field as well as returning it.
        dialog = createBuilder().create();
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {}

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setPositiveButton(R.string.dialog_ok, new com.facebook.login.DialogClickListener(this, 3));

        mBinding = (TwoTextBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.age_warning_dialog,
                null, false);
        int limitMinorAge = raltatia.reflect.AppUtils.getMinorAge();
        mBinding.secondText.setText(getString(R.string.age_warning_title, getString(com.qq.e.R.string.app_name)));
        // The age value is both the plural quantity and the second format argument, so with 14 the
        // form chosen for 14 is filled with the app name and the number 14.
        mBinding.firstText.setText(getResources().getQuantityString(R.plurals.age_warning_message,
                limitMinorAge,
                getString(com.qq.e.R.string.app_name),
                Integer.valueOf(limitMinorAge)));
        builder.setView(mBinding.c);

        return builder;
    }
}
