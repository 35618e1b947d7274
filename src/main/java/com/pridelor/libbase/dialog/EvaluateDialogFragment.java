/*
 * Shows the rate-the-app dialog with a praise button, a complain button, a close icon and a "don't
 * remind" check box. The layout is chosen from ApiConfig checks on the host activity, initView
 * wires the views and adapts them to orientation, and onResume narrows the window in the isYanm
 * case. Host code can supply a feedback listener, which takes over the complain button, and a
 * dismiss listener, which onDismiss calls after acting on the check box.
 */
package com.pridelor.libbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridelor.libbase.ApiConfig;
import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.cache.NoTipsCache;
import com.pridelor.libbase.utils.AppMarketHelper;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.libbase.utils.ScreenUtils;

/**
 * 应用评论对话框
 */
public class EvaluateDialogFragment extends BaseDialogFragment {

    /**
     * Both listeners are optional; each is null-checked before use.
     */
    private FeedBackListener feedBackListener;
    private DismissListener dismissListener;
    private ImageView cancelView;
    private TextView button1View, button2View;
    private AppCompatCheckBox notTipsCheckBox;

    public static EvaluateDialogFragment newInstance() {
        return new EvaluateDialogFragment();
    }

    @Override
    protected int getLayoutId() {

        // Checks run in this order and the first match wins; isQnet and the fallback both give the
        // default layout.
        if (ApiConfig.isMengtu(activity)) {
            return R.layout.dialog_lib_evaluate_mengtu;
        }

        if (ApiConfig.isFinger(activity)) {
            return R.layout.dialog_lib_evaluate_finger;
        }

        if (ApiConfig.isMabu(activity)) {
            return R.layout.dialog_lib_evaluate_mabu;
        }

        if (ApiConfig.isYanm(activity)) {
            return R.layout.dialog_lib_evaluate_yanm;
        }

        if (ApiConfig.isWind(activity)) {
            return R.layout.dialog_lib_evaluate_wind;
        }

        if (ApiConfig.isQnet(activity)) {
            return R.layout.dialog_lib_evaluate;
        }

        return R.layout.dialog_lib_evaluate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for the isYanm case in portrait, the dialog width becomes the screen width minus 66
        // dp as converted by DensityUtils.dp2px; for example, a 1080 px wide screen where that
        // converts to 198 px gives 882 px.
        if (ApiConfig.isYanm(activity)) {
            if (ScreenUtils.getScreenWidth((Context) activity) < ScreenUtils.getScreenHeight(activity)) {
                Dialog dialog = getDialog();
                // With no dialog or window there is nothing to resize, so it returns.
                if (dialog == null) return;
                Window window = dialog.getWindow();
                if (window == null) return;
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 66f);
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        button1View = rootView.findViewById(R.id.tv_button1);
        button2View = rootView.findViewById(R.id.tv_button2);
        notTipsCheckBox = rootView.findViewById(R.id.cb_not_tips_check);
        cancelView = rootView.findViewById(R.id.iv_cancel);
        // Portrait shows the icon; landscape hides it and gives the hint a 40 dp top margin
        // instead, then requests a layout so the new margin takes effect.
        if (ScreenUtils.getScreenWidth((Context) activity) < ScreenUtils.getScreenHeight(activity)) {
            rootView.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            TextView hintView = rootView.findViewById(R.id.tv_hint);
            // The cast assumes tv_hint sits directly in a ConstraintLayout in every evaluate
            // layout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) hintView.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dp2px(activity, 40f);
            hintView.requestLayout();
        }

        cancelView.setOnClickListener(this::dismissDialog);
        button1View.setOnClickListener(this::onButton1Clicked);
        button2View.setOnClickListener(this::onButton2Clicked);
    }

    private void dismissDialog(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Opens the store's comment page and leaves the dialog open.
     */
    private void onButton1Clicked(View v) {
        AppMarketHelper.getInstance().openCommentPage(activity);
    }

    /**
     * The complain button hands over to the host's feedback listener (the feedback page); with no
     * listener it opens the store comment page as the praise button does. Neither one dismisses
     * the dialog.
     */
    private void onButton2Clicked(View v) {
        if (feedBackListener != null) {
            feedBackListener.onFeedBack();
            return;
        }
        AppMarketHelper.getInstance().openCommentPage(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The check box is read here rather than in a click handler, so its state is acted on
        // however the dialog is dismissed, and before the dismiss listener and the base class run.
        if (notTipsCheckBox.isChecked())
            NoTipsCache.getInstance().setNoTips(false);
        if (dismissListener != null)
            dismissListener.onDismiss();
        super.onDismiss(dialog);
    }

    @Override
    public String getTitle() {
        return "评论弹窗";
    }

    public FeedBackListener getFeedBackListener() {
        return feedBackListener;
    }

    public void setFeedBackListener(FeedBackListener listener) {
        this.feedBackListener = listener;
    }

    public interface FeedBackListener {
        void onFeedBack();
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
