/*
 * Shows the privacy consent dialog: back presses are swallowed and it reports itself not
 * cancelable by the user, so it ends either by agreeing, which calls the close listener and
 * dismisses, or by declining twice, which finishes the host activity. The layout is picked from
 * the developer_path string and the policy text from ApiConfig checks, and that text carries
 * clickable spans that open the privacy and terms pages in BrowserActivity. initView also asks
 * PrivacyManager for the current policy info and, when it flags a renewal, shows an update tip and
 * records that version as shown.
 */
package com.pridelor.libbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridelor.libbase.ApiConfig;
import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.privacy.PrivacyInfo;
import com.pridelor.libbase.privacy.PrivacyManager;
import com.pridelor.libbase.ui.browser.BrowserActivity;

/**
 * 隐私政策对话框
 */
public class PrivacyPolicyDialog extends BaseDialogFragment {

    private CloseListener closeListener;
    private TextView updateTipView;

    public static PrivacyPolicyDialog newInstance() {
        return new PrivacyPolicyDialog();
    }

    @Override
    protected int getLayoutId() {

        // Exact string match on the developer path; any value not listed falls back to the qnet
        // layout.
        String path = getString(R.string.developer_path);

        switch (path) {
            case "/mabu":
                return R.layout.dialog_privacy_policy_mabu;
            case "/fingerpixel":
                return R.layout.dialog_privacy_policy_finger;
            case "/yanm":
                return R.layout.dialog_privacy_policy_yanm;
            case "/wind":
                return R.layout.dialog_privacy_policy_wind;
            case "/mengtuapp":
                return R.layout.dialog_privacy_policy_mengtu;
            default:
                return R.layout.dialog_privacy_policy_qnet;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only in the isMengtu case the window spans the full width and sits at the bottom of the
        // screen.
        if (ApiConfig.isMengtu(activity)) {
            Dialog dialog = getDialog();
            if (dialog == null) return;
            Window window = dialog.getWindow();
            if (window == null) return;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The key listener returns true for the back key, which consumes it so back never
            // closes the dialog; other keys pass through.
            getDialog().setOnKeyListener(PrivacyPolicyDialog::isBackKey);
        }

        TextView tvContent = rootView.findViewById(R.id.tv_content);
        // This is replaced by LinkMovementMethod at the end of setPolicyText, which still scrolls
        // and also makes the spans clickable.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        setPolicyText(rootView.getContext(), tvContent);

        TextView tvWarn = rootView.findViewById(R.id.tv_warn);
        TextView tvNotAgree = rootView.findViewById(R.id.tv_not_agree);
        updateTipView = rootView.findViewById(R.id.tv_privacy_update_tip);
        // findViewById gives null when the chosen layout lacks this view, so every use of the tip
        // is null-checked.
        if (updateTipView != null) {
            updateTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowserActivity.start(activity, BrowserActivity.URL_PRIVACY);
                }
            });
        }

        tvNotAgree.setOnClickListener(v -> onNotAgreeClick(tvNotAgree, tvWarn, v));
        rootView.findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);

        PrivacyManager.getInstance().requestPrivacyInfo(activity, new PrivacyManager.PrivacyCallback() {
            @Override
            public void onSuccess(PrivacyInfo privacyInfo) {
                // The callback may arrive after the screen is gone, so it first drops the result
                // if the activity is destroyed or finishing or the fragment is detached.
                if (activity == null || activity.isDestroyed() || activity.isFinishing() || isDetached())
                    return;

                if (privacyInfo == null) return;
                // Only a renewPrivacy of exactly 1 shows the tip, filled with the version number;
                // that version is saved as shown only when the tip view exists to display it.
                if (privacyInfo.getRenewPrivacy() == 1) {
                    if (updateTipView != null) {
                        updateTipView.setText(activity.getResources().getString(R.string.private_update_tip, String.valueOf(privacyInfo.getPrivacyVersion())));
                        updateTipView.setVisibility(View.VISIBLE);

                        PrivacyManager.getInstance().saveShownVersion(privacyInfo.getPrivacyVersion());
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (activity == null || activity.isDestroyed() || activity.isFinishing() || isDetached())
                    return;
                // On error the tip stays hidden.
                if (updateTipView != null) {
                    updateTipView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onNotAgreeClick(TextView tvNotAgree, TextView tvWarn, View v) {
        String notAgree = tvNotAgree.getText().toString();
        // The first tap, while the button still reads the pause_not_agree text, reveals the
        // warning and relabels it with dialog_privacy_think; any later tap finishes the host
        // activity without agreeing.
        if (getString(R.string.pause_not_agree).equals(notAgree)) {
            tvWarn.setVisibility(View.VISIBLE);
            tvNotAgree.setText(getString(R.string.dialog_privacy_think));
        } else {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void onAgreeClick(View v) {
        // The listener runs before the dismissal, and dismissAllowingStateLoss lets this work even
        // after the activity has saved its state.
        if (closeListener != null) {
            closeListener.onClose();
        }
        dismissAllowingStateLoss();
    }

    // 设置协议文本，隐私政策与服务条款部分可点击
    private void setPolicyText(Context context, TextView tvContent) {

        String content;

        // Checked in this order with the first match winning; any other case gets the qnet text.
        if (ApiConfig.isWind(activity)) {
            content = getString(R.string.privacy_policy_text_wind);
        } else if (ApiConfig.isMabu(activity)) {
            content = getString(R.string.privacy_policy_text_mabu);
        } else if (ApiConfig.isYanm(activity)) {
            content = getString(R.string.privacy_policy_text_yanm);
        } else if (ApiConfig.isFinger(activity)) {
            content = getString(R.string.privacy_policy_text_finger);
        } else {
            content = getString(R.string.privacy_policy_text_qnet);
        }

        String string = context.getString(R.string.setting_private_index);
        // A phrase that is not found gives -1, which is clamped to 0, so the span then covers the
        // first characters of the text; for example, a phrase found at 20 with length 6 marks
        // characters 20 up to but not including 26.
        int privacyIndex = content.indexOf(string);
        privacyIndex = privacyIndex < 0 ? 0 : privacyIndex;

        String termsString = context.getString(R.string.setting_terms_of_service_index);
        int termsIndex = content.indexOf(termsString);
        termsIndex = termsIndex < 0 ? 0 : termsIndex;

        SpannableString spannableString = new SpannableString(content);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(context.getResources().getColor(R.color.transparent));
                BrowserActivity.start(activity, BrowserActivity.URL_PRIVACY);
            }
        }, privacyIndex, privacyIndex + string.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // This UnderlineSpan subclass draws the link in color_privacy_primary and turns the
        // underline off, so the link is shown by colour alone.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.color_privacy_primary));
                ds.setUnderlineText(false);
            }
        }, privacyIndex, privacyIndex + string.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(context.getResources().getColor(R.color.transparent));
                BrowserActivity.start(activity, BrowserActivity.URL_TERMS);
            }
        }, termsIndex, termsIndex + termsString.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.color_privacy_primary));
                ds.setUnderlineText(false);
            }
        }, termsIndex, termsIndex + termsString.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //获取资源id
    public static int getStringResId(Context context, String name) {
        // Looks up a string resource ID by name in the app's package at run time; getIdentifier
        // returns 0 when no resource has that name.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean isCancelableByUser() {
        return false;
    }

    @Override
    public String getTitle() {
        return "隐私政策弹窗";
    }

    public interface CloseListener {
        void onClose();
    }
}
