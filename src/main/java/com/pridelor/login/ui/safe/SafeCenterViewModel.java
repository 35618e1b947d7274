/*
 * A view model with no state that gives the safety center layout an object to bind to.
 */
package com.pridelor.login.ui.safe;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class SafeCenterViewModel extends AndroidViewModel {
    public SafeCenterViewModel(@NonNull Application application) {
        super(application);
    }
}
