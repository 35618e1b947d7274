package multiselect;

import androidx.fragment.app.Fragment;

/**
 * The collection editor's and the draft list's listener for the fork's long-press drag selection.
 * The served RecyclerView has no drag selection and never calls it.
 */
public final class MultiSelectListener {
    public final Fragment fragment;

    public MultiSelectListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
