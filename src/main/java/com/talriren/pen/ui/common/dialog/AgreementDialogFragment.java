/*
 * Shows a consent dialog whose title, message and links depend on a numeric scope and a GDPR flag,
 * with an optional age checkbox that controls the confirm button. createBuilder picks the title
 * and buttons, inflates the bound layout and fills its text views through buildMessage, which
 * turns a marked-up string resource into a spannable message plus link text. The scope and both
 * flags are public fields that the caller sets before showing the dialog. onSaveInstanceState
 * stores them, and prepareDialog reads them back before the builder runs on recreation. Button
 * clicks and cancellation go to the listener, and onStart enables the positive button from the
 * checkbox state.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.AbstractPolicyBinding;
import callback.CancelListener;
import callback.ConfirmationListener;

import com.privivik.android.sdk.pen.setting.common.CheckedChangeDispatchListener;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

public class AgreementDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_SCOPE = 0;
    /**
     * Selects the GDPR wording in buildMessage and, for scope 3, adds a separate terms text below
     * the message.
     */
    public boolean isGdpr;
    /**
     * Set in createBuilder and read again in onStart, so createBuilder must run before onStart.
     */
    public AbstractPolicyBinding binding;
    /**
     * Receives onConfirm for the positive button, and onCancel for both the negative button and
     * dialog cancellation.
     */
    public ConfirmationListener listener;
    /**
     * 1 is terms and conditions, 2 is privacy notice and 3 is combined policies; any other value
     * gives an empty title and leaves the message text unset.
     */
    public int scope;
    /**
     * When false, the checkbox and its divider are hidden, and onStart treats a hidden checkbox
     * the same as a checked one.
     */
    public boolean showAgeCheckbox;

    // The text between the markers becomes the linked part of the message.
    public final SpannableStringBuilder buildMessage(int requestScope) {
        // Each branch formats its string resource with the marker characters as arguments. It cuts
        // out the text between the markers (indexOf(60) is '<', 62 is '>', 123 is '{', 125 is
        // '}'), strips the markers and hands the link text and plain message to the link helpers.
        // The resource must contain each marker pair, opening before closing, or indexOf returns
        // -1 and substring throws. For example, a formatted "Read the <Terms> first" yields link
        // text "Terms" and message "Read the Terms first".
        String termsAndConditions;
        SpannableStringBuilder message;
        // Scope 1 is the terms message; its link is applied by the shared step after the if chain.
        if (requestScope == 1) {
            String message2 = getString(R.string.agreement_dialog_terms_and_conditions_message, "<", ">");
            termsAndConditions = message2.substring(message2.indexOf(60) + 1, message2.indexOf(62));
            String plainText = message2.replace("<", "").replace(">", "");
            message = new SpannableStringBuilder(plainText);
        } else if (requestScope != 2) {
            if (requestScope == 3) {
                String privacyPolicy;
                // In the GDPR case, the policies text carries only the privacy link.
                if (this.isGdpr) {
                    String message3 = getString(R.string.agreement_dialog_privacy_notice_message_gdpr, "<", ">");
                    privacyPolicy = message3.substring(message3.indexOf(60) + 1, message3.indexOf(62));
                    String plainText2 = message3.replace("<", "").replace(">", "");
                    message = new SpannableStringBuilder(plainText2);
                } else {
                    // Braces mark the terms link and angle brackets mark the privacy link. Both
                    // pairs are removed before the message is built, so no marker shows in the
                    // text.
                    String message4 = getString(R.string.agreement_dialog_policies_message_non_gdpr, "{", "}", "<", ">");
                    String policy = message4.substring(message4.indexOf(123) + 1, message4.indexOf(125));
                    String plainText3 = message4.replace("{", "").replace("}", "");
                    privacyPolicy = plainText3.substring(plainText3.indexOf(60) + 1, plainText3.indexOf(62));
                    String plainText5 = plainText3.replace("<", "").replace(">", "");
                    // In Korea, the privacy link text is swapped for the short Korean name in both
                    // the message and the link text, so the link helper is given text that is
                    // present in the message.
                    if (DrawingViewUtils.isKorea()) {
                        String koreanPolicyName = getString(R.string.samsung_privacy_policy_kor_short);
                        plainText5 = plainText5.replace(privacyPolicy, koreanPolicyName);
                        privacyPolicy = koreanPolicyName;
                    }
                    message = new SpannableStringBuilder(plainText5);
                    // The terms link is applied inside this branch because this path returns
                    // before the shared terms-link step at the end.
                    raltatia.reflect.AppUtils.applyTermsLink(this, policy, message);
                }
                raltatia.reflect.AppUtils.applyPrivacyLink(this, privacyPolicy, message);
                return message;
            } else if (requestScope != 4) {
                return new SpannableStringBuilder("");
            } else {
                // Non-GDPR callers get null for scope 4; createBuilder requests scope 4 only when
                // isGdpr is set.
                if (!this.isGdpr) {
                    return null;
                }
                String message5 = getString(R.string.agreement_dialog_terms_and_conditions_message, "<", ">");
                termsAndConditions = message5.substring(message5.indexOf(60) + 1, message5.indexOf(62));
                String plainText6 = message5.replace("<", "").replace(">", "");
                message = new SpannableStringBuilder(plainText6);
            }
        } else {
            String message6;
            if (this.isGdpr) {
                message6 = getString(R.string.agreement_dialog_privacy_notice_message_gdpr, "<", ">");
            } else {
                message6 = getString(R.string.agreement_dialog_privacy_notice_message_non_gdpr, "<", ">");
            }
            String privacyPolicy = message6.substring(message6.indexOf(60) + 1, message6.indexOf(62));
            // The swap happens while the markers are still present, so the stripped message shows
            // the Korean name. replace changes every occurrence of the link text, not just the
            // marked one.
            if (DrawingViewUtils.isKorea()) {
                String koreanPolicyName = getString(R.string.samsung_privacy_policy_kor_short);
                message6 = message6.replace(privacyPolicy, koreanPolicyName);
                privacyPolicy = koreanPolicyName;
            }
            String plainText8 = message6.replace("<", "").replace(">", "");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(plainText8);
            raltatia.reflect.AppUtils.applyPrivacyLink(this, privacyPolicy, spannableString);
            return spannableString;
        }
        // Shared final step for scope 1 and for the GDPR case of scope 4, both of which end with a
        // single terms link.
        raltatia.reflect.AppUtils.applyTermsLink(this, termsAndConditions, message);
        return message;
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // Title, buttons and layout content are all taken from the fields here, so prepareDialog
        // must already have restored them.
        WinsetDialogBuilder dialogBuilder = new WinsetDialogBuilder(getActivity());
        String title = "";
        int requestScope = this.scope;
        // The app name is passed as the format argument of each title.
        if (requestScope == 1) {
            title = getString(R.string.agreement_dialog_terms_and_conditions_title, getString(com.qq.e.R.string.app_name));
        } else if (requestScope == 2) {
            title = getString(R.string.agreement_dialog_privacy_notice_title, getString(com.qq.e.R.string.app_name));
        } else if (requestScope == 3) {
            title = getString(R.string.agreement_dialog_policies_title, getString(com.qq.e.R.string.app_name));
        }
        dialogBuilder.setTitle(title);
        // A close-app negative button is added only in the United States; elsewhere no negative
        // button is added here.
        if (DrawingViewUtils.isUnitedStates()) {
            dialogBuilder.setNegativeButton(R.string.close_app, this);
        }
        dialogBuilder.setPositiveButton(R.string.verify_continue_button, this);
        this.binding = (AbstractPolicyBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.agreement_dialog, null, false);
        // LinkMovementMethod makes the link spans produced by buildMessage respond to taps.
        this.binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        if (this.showAgeCheckbox) {
            int minorAge = raltatia.reflect.AppUtils.getMinorAge();
            // The minor age selects the plural form and also fills the number placeholder.
            this.binding.ageCheckBox.setText(getResources().getQuantityString(R.plurals.onboarding_age_agreement_message, minorAge, minorAge));
            this.binding.ageCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatchListener(this, 1));
        } else {
            // The checkbox must be hidden, not just left unchecked, because onStart enables the
            // positive button when the checkbox is GONE.
            this.binding.ageCheckBox.setVisibility(View.GONE);
            this.binding.ageDivider.setVisibility(View.GONE);
        }
        int i = this.scope;
        if (i == 1) {
            this.binding.messageText.setText(buildMessage(1));
        } else if (i == 2) {
            this.binding.messageText.setText(buildMessage(2));
        } else if (i == 3) {
            this.binding.messageText.setText(buildMessage(3));
            // With GDPR, scope 3 shows the terms in a second text view, built by buildMessage(4),
            // with its own divider. Without GDPR, the terms link is already inside the policies
            // message.
            if (this.isGdpr) {
                this.binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
                this.binding.termsText.setText(buildMessage(4));
                this.binding.termsDivider.setVisibility(View.VISIBLE);
                this.binding.termsText.setVisibility(View.VISIBLE);
            }
        }
        dialogBuilder.setView(this.binding.root);
        return dialogBuilder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The ConfirmationListener is used as a CancelListener here, so cancelling the dialog
        // reaches the same onCancel as the negative button.
        CancelListener cancelListener = this.listener;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.listener != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other button is
            // ignored.
            if (which == -1) {
                this.listener.onConfirm();
            } else if (which == -2) {
                ConfirmationListener confirmationListener = this.listener;
                if (confirmationListener != null) {
                    confirmationListener.onCancel();
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state is read before the builder is created, so a recreated dialog is rebuilt with
        // the same scope, flags and checkbox visibility.
        prepareDialog(savedInstanceState);
        this.dialog = createBuilder().create();
        // Touches outside the dialog do not cancel it, so the user has to choose a button or
        // cancel another way.
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in prepareDialog.
        outState.putBoolean("KEY_SHOW_AGE_CHECKBOX", this.showAgeCheckbox);
        outState.putInt("KEY_SCOPE", this.scope);
        outState.putBoolean("KEY_IS_GDPR", this.isGdpr);
    }

    @Override
    public final void onStart() {
        // super.onStart shows the dialog, so its buttons exist when getButton is called. The
        // positive button is then enabled only if the age checkbox is hidden or already checked.
        super.onStart();
        ((AlertDialog) this.dialog).getButton(-1).setEnabled(this.binding.ageCheckBox.getVisibility() == View.GONE || this.binding.ageCheckBox.isChecked());
    }

    @Override
    public final void prepareDialog(Bundle args) {
        // With no bundle, the fields keep the values the caller assigned; a missing key reads as
        // false or 0.
        if (args != null) {
            this.showAgeCheckbox = args.getBoolean("KEY_SHOW_AGE_CHECKBOX");
            this.scope = args.getInt("KEY_SCOPE");
            this.isGdpr = args.getBoolean("KEY_IS_GDPR");
        }
    }
}
