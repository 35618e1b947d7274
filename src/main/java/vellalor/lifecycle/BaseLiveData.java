package vellalor.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A live value under its short member names, handing on to AndroidX's LiveData.
 */
public class BaseLiveData extends LiveData<Object> {

    /** Observes the value while the owner is at least started. */
    public final void d(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }
}
