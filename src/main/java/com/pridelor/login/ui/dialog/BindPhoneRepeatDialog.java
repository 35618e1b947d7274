/*
 * Dialog fragment that binds its layout to an empty view model and a handler object, and closes
 * when the layout calls the handler's dismiss.
 */
package com.pridelor.login.ui.dialog;

import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.login.BR;
import com.pridelor.login.R;

public class BindPhoneRepeatDialog extends BaseDialogFragment {


    private BindPhoneRepeatViewModel viewModel;

    @Override
    protected void initViewModel() {
        viewModel = getViewModel(BindPhoneRepeatViewModel.class);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        DataBindingConfig bindingConfig = new DataBindingConfig(R.layout.bind_phone_repeat_bind_dialog, BR.viewModel, viewModel)
                .addBindingParam(BR.handler, new DismissHandler());
        return bindingConfig;
    }

    @Override
    public String getTitle() {
        return "绑定手机更换弹窗";
    }

    /**
     * Passed to the layout as the handler variable. dismissAllowingStateLoss closes the dialog
     * even after the host's state has been saved, instead of throwing.
     */
    public class DismissHandler {
        public void dismiss() {
            dismissAllowingStateLoss();
        }
    }

}
