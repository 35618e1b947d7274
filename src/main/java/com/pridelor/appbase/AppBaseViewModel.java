package com.pridelor.appbase;

import androidx.lifecycle.ViewModel;

/**
 * The main page's own state: whether the leave-time evaluate prompt was already offered.
 */
public class AppBaseViewModel extends ViewModel {
    public boolean loaded;
}
