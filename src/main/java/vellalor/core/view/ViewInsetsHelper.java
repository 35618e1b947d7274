package vellalor.core.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.WeakHashMap;

/**
 * View helpers under their short names, handing on to AndroidX's ViewCompat.
 */
public final class ViewInsetsHelper {

    /** Read only to have the class initialized. */
    public static final WeakHashMap a = new WeakHashMap();

    private ViewInsetsHelper() {
    }

    /** Lets a view apply window insets itself. */
    public static WindowInsetsCompat g(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    /** Sends window insets down a view. */
    public static WindowInsetsCompat b(View view, WindowInsetsCompat insets) {
        return ViewCompat.dispatchApplyWindowInsets(view, insets);
    }
}
