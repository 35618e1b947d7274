/*
 * Callback contract for layer reordering, given a start index and a layer list, and for property
 * value changes.
 */
package app.model;

import java.util.ArrayList;

import app.network.TaggedHolder;

public interface LayerCallback {

    void onLayersReordered(ArtworkHostActivity hostActivity, int start, ArrayList layers, ArtworkHostActivity current);

    void onPropertyChanged(TaggedHolder caller, Object newValue);
}
