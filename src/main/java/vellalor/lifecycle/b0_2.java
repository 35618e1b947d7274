package vellalor.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A mutable live value under its short member names, handing on to AndroidX's MutableLiveData.
 */
public class b0_2 extends MutableLiveData<Object> {

    /** Observes the value while the owner is at least started. */
    public final void d(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }
}
