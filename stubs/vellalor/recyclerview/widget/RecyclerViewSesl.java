// Stands in for the maker's RecyclerView additions (go-to-top button, hover scroll, pointer icon, long-press multi-selection), which the served RecyclerView lacks.
package vellalor.recyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewSesl {
    private RecyclerViewSesl() {
    }

    public static void seslSetGoToTopEnabled(RecyclerView recyclerView, boolean enabled) {
    }

    public static void seslSetGoToTopEnabled(RecyclerView recyclerView, boolean enabled, boolean lightTheme) {
    }

    public static void seslSetHoverScrollEnabled(RecyclerView recyclerView, boolean enabled) {
    }

    public static void seslSetPointerIconRotation(RecyclerView recyclerView, float degrees) {
    }

    public static void seslStartLongPressMultiSelection(RecyclerView recyclerView) {
    }

    /** The served RecyclerView has no long-press drag selection: the listener is never called. */
    public static void seslSetLongPressMultiSelectionListener(RecyclerView recyclerView, MultiSelectionListener listener) {
    }

    public static void seslSetOnMultiSelectedListener(RecyclerView recyclerView, Object listener) {
    }
}
