/*
 * Shows an app update prompt whose text comes from the fragment arguments and whose button opens
 * the store's detail page. When the focus flag is true, which is also the default, the button only
 * opens the store and the dialog stays up; when false, a tap also dismisses it and refreshes the
 * host's view model. Outside taps and the back key do not close it.
 */
package com.pridelor.libbase.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.utils.AppMarketHelper;

/**
 * 应用强更对话框
 */
public class UpdateAppDialog extends BaseDialogFragment {

    public static final String ARG_UPDATE_CONTENT = "arguments_update_content";
    public static final String ARG_UPDATE_FOCUS = "arguments_update_focus";

    public static UpdateAppDialog newInstance() {
        return new UpdateAppDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        String updateContent = getArgString(ARG_UPDATE_CONTENT);
        // A missing focus argument counts as true, so the dialog stays up unless a caller passes
        // false.
        boolean updateFocus = getArgBoolean(ARG_UPDATE_FOCUS, true);

        TextView contentView = rootView.findViewById(R.id.tv_update_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(updateContent);

        TextView buttonView = rootView.findViewById(R.id.tv_update_button);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketHelper.getInstance().openAppDetail(rootView.getContext());
                if (!updateFocus) {
                    dismiss();
                    ((BaseActivity) requireActivity()).getViewModel().refresh();
                }
            }
        });
        if (updateFocus) {
            // Replaces the listener set above, so in this case a tap never dismisses the dialog.
            buttonView.setOnClickListener(v -> openMarket(rootView, v));
        }

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(UpdateAppDialog::isBackKey);
        }
    }

    private static void openMarket(View rootView, View v) {
        AppMarketHelper.getInstance().openAppDetail(rootView.getContext());
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public String getTitle() {
        return "强制更新弹窗";
    }
}
