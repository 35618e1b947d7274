// Stand-in for the AndroidX fork's RecyclerView long-press multi-selection listener; the served RecyclerView has none.
package vellalor.recyclerview.widget;

/**
 * Handed to the fork's RecyclerView to follow a long-press drag selection. The served RecyclerView
 * never calls it.
 */
public interface MultiSelectionListener {
}
