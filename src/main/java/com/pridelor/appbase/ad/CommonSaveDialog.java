/*
 * Dialog that offers to watch a video before saving. A tap on the ll_ad view calls the confirm
 * listener and then dismisses the dialog. isCancelableByUser reports false.
 */
package com.pridelor.appbase.ad;

import android.os.Bundle;
import android.view.View;

import com.pridelor.appbase.R;
import com.pridelor.libbase.BaseDialogFragment;

/**
 * 对话框：点击看视频按钮后回调并关闭
 */
public class CommonSaveDialog extends BaseDialogFragment {
    private static final String TAG = "CommonSaveDialog";
    private ConfirmListener confirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_save;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.ll_ad).setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        // The listener runs before the dismiss. Dismissing with state loss allowed avoids the
        // IllegalStateException that a plain dismiss throws after the host's state is saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public boolean isCancelableByUser() {
        return false;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public String getTitle() {
        return "看视频免费保存弹框";
    }
}
