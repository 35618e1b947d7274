package vellalor.lifecycle;

import androidx.lifecycle.Observer;

/**
 * A live-data observer whose callback has its short name b.
 */
public interface c0_2 extends Observer<Object> {

    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
