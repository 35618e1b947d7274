package vellalor.lifecycle;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The app's view model base under its short name: AndroidX's AndroidViewModel.
 */
public class a_2 extends AndroidViewModel {

    public a_2(Application application) {
        super(application);
    }
}
