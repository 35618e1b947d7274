package com.pridelor.libbase.ui.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The settings page's state: a true value asks the page to rebuild its rows.
 */
public class SettingViewModel extends ViewModel {
    public final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
}
