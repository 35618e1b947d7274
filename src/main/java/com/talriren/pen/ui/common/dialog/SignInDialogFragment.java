/*
 * Shows a sign-in dialog with four account providers, a link to use a different account, and a
 * back button. An integer mode selects which rows are visible. createBuilder applies the current
 * mode right after inflating the binding. onClick either switches between modes 0 and 2, or hands
 * the chosen AccountType to the sign-in callback and dismisses the dialog. mode and messageId
 * survive recreation through the saved-state bundle.
 */
package com.talriren.pen.ui.common.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.databinding.ProfileInfoBinding;

import com.privivik.pen.R;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.winset.WinsetDialogBuilder;

import androidx.databinding.DataBindingUtil;

public class SignInDialogFragment extends SignInBaseDialogFragment implements View.OnClickListener {
    /**
     * String resource id shown as the title; restored from saved state and applied to titleText in
     * createBuilder.
     */
    public int messageId;
    public ProfileInfoBinding binding;
    /**
     * Visibility mode read by updateButtonVisibility; 0, 1 and 2 each have a layout, and any other
     * value changes nothing.
     */
    public int mode = 0;

    /**
     * Only a saved bundle is read; otherwise messageId and mode keep their current values.
     */
    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.messageId = savedInstanceState.getInt("message_id");
            this.mode = savedInstanceState.getInt("mode");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        View view = null;
        if (getActivity() != null) {
            this.binding = (ProfileInfoBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()), R.layout.sign_in_and_up_dialog_layout, DrawingViewUtils.getContentView(getActivity()), false);

            // binding must be assigned first because updateButtonVisibility dereferences it;
            // applying the mode here restores the visible rows after recreation.
            updateButtonVisibility(this.mode);

            // Each provider row shows sign_in_with formatted with the provider name, and that same
            // text becomes its accessibility label below.
            binding.fourthRowValue.setText(getString(R.string.sign_in_with, getString(R.string.samsung_account)));
            binding.firstRowValue.setText(getString(R.string.sign_in_with, getString(R.string.facebook_account)));
            binding.secondRowValue.setText(getString(R.string.sign_in_with, getString(R.string.google_account)));
            binding.fifthRowValue.setText(getString(R.string.sign_in_with, getString(R.string.twitter_account)));

            binding.titleText.setText(this.messageId);
            binding.backButton.setOnClickListener(this);
            binding.fourthRowLayout.setOnClickListener(this);
            binding.firstRowLayout.setOnClickListener(this);
            binding.secondRowLayout.setOnClickListener(this);
            binding.fifthRowLayout.setOnClickListener(this);
            binding.thirdRowValue.setOnClickListener(this);

            DrawingViewUtils.setAccessibilityLabel(binding.fourthRowLayout, getResources().getString(R.string.sign_in_with, getString(R.string.samsung_account)));
            DrawingViewUtils.setAccessibilityLabel(binding.firstRowLayout, getResources().getString(R.string.sign_in_with, getString(R.string.facebook_account)));
            DrawingViewUtils.setAccessibilityLabel(binding.secondRowLayout, getResources().getString(R.string.sign_in_with, getString(R.string.google_account)));
            DrawingViewUtils.setAccessibilityLabel(binding.fifthRowLayout, getResources().getString(R.string.sign_in_with, getString(R.string.twitter_account)));
            DrawingViewUtils.setAccessibilityLabel(binding.thirdRowValue, getResources().getString(R.string.use_different_account));

            TextView otherAccountText = binding.thirdRowValue;
            // OR-ing in the flag underlines the text without clearing its other paint flags.
            otherAccountText.setPaintFlags(otherAccountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            view = binding.c;
        }
        builder.setView(view);
        return builder;
    }

    /**
     * Uses the same keys that prepareDialog reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("message_id", this.messageId);
        outState.putInt("mode", this.mode);
    }

    /**
     * Clicks are ignored while signInCallback is null. Provider clicks cast the callback to
     * SignInActivity, so it must be one; they start sign-in with the matching AccountType and then
     * dismiss. back_button returns to mode 0, and sign_in_others_text moves to mode 2, both
     * without dismissing.
     */
    @Override
    public void onClick(View v) {
        if (this.signInCallback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_button:
                setMode(0);
                break;
            case R.id.sign_in_facebook_button:
                ((SignInActivity) this.signInCallback).signIn(AccountType.FACEBOOK);
                dismissDialog();
                break;
            case R.id.sign_in_google_button:
                ((SignInActivity) this.signInCallback).signIn(AccountType.GOOGLE);
                dismissDialog();
                break;
            case R.id.sign_in_others_text:
                setMode(2);
                break;
            case R.id.sign_in_samsung_button:
                ((SignInActivity) this.signInCallback).signIn(AccountType.SAMSUNG_ACCOUNT);
                dismissDialog();
                break;
            case R.id.sign_in_twitter_button:
                ((SignInActivity) this.signInCallback).signIn(AccountType.TWITTER);
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the mode before applying it so onSaveInstanceState saves what is on screen.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        updateButtonVisibility(mode);
    }

    /**
     * Mode 0 shows the title, the fourth row and the third-row container, and hides the back
     * button and thirdRowLayout. Mode 1 matches mode 0 but also hides the container and
     * subtitleText. Mode 2 hides the title, the fourth row and the container, and shows the back
     * button and thirdRowLayout. Only mode 1 touches subtitleText, so its visibility carries over
     * into modes 0 and 2.
     */
    public final void updateButtonVisibility(int mode) {
        if (mode != 0) {
            if (mode == 1) {
                this.binding.titleText.setVisibility(View.VISIBLE);
                this.binding.backButton.setVisibility(View.GONE);
                this.binding.fourthRowLayout.setVisibility(View.VISIBLE);
                this.binding.thirdRowContainer.setVisibility(View.GONE);
                this.binding.thirdRowLayout.setVisibility(View.GONE);
                this.binding.subtitleText.setVisibility(View.GONE);
                return;
            }
            if (mode == 2) {
                this.binding.titleText.setVisibility(View.GONE);
                this.binding.backButton.setVisibility(View.VISIBLE);
                this.binding.fourthRowLayout.setVisibility(View.GONE);
                this.binding.thirdRowContainer.setVisibility(View.GONE);
                this.binding.thirdRowLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.binding.titleText.setVisibility(View.VISIBLE);
        this.binding.backButton.setVisibility(View.GONE);
        this.binding.fourthRowLayout.setVisibility(View.VISIBLE);
        this.binding.thirdRowContainer.setVisibility(View.VISIBLE);
        this.binding.thirdRowLayout.setVisibility(View.GONE);
    }
}
