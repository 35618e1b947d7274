package vellalor.lifecycle;

import androidx.lifecycle.Observer;

/**
 * A live-data observer whose callback has its short name b.
 */
public interface LiveDataObserver extends Observer<Object> {

    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
