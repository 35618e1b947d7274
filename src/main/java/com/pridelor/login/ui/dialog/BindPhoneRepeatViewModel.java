/*
 * View model with no state or behavior of its own; it only supplies the viewModel variable that
 * the dialog layout binds to.
 */
package com.pridelor.login.ui.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BindPhoneRepeatViewModel extends AndroidViewModel {
    /**
     * @param application 上下文
     */
    public BindPhoneRepeatViewModel(@NonNull Application application) {
        super(application);
    }
}
