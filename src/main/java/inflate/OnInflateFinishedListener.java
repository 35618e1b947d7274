package inflate;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gets the view an async inflation request produced, on the UI thread.
 */
public interface OnInflateFinishedListener {
    void onInflateFinished(View view, int resid, ViewGroup parent);
}
