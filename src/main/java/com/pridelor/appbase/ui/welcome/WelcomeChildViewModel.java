/*
 * Holds the WelcomePageInfo for one welcome page. WelcomeChildFragment fills it from its arguments
 * and then reads it; it stays null when there were no arguments.
 */
package com.pridelor.appbase.ui.welcome;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.pridelor.appbase.ui.welcome.model.WelcomePageInfo;

/**
 * <pre>
 * @desc ModuleName 引导页子页面
 * </pre>
 */
public class WelcomeChildViewModel extends AndroidViewModel {

    public WelcomePageInfo welcomeData;

    public WelcomeChildViewModel(@NonNull Application application) {
        super(application);
    }
}
