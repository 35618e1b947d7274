package vellalor.activity.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * An activity result callback whose callback has its short name a.
 */
public interface ActivityResultHandler extends ActivityResultCallback<Object> {

    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
