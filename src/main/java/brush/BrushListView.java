package brush;

/**
 * The brush list of a category, as the loaders that fill it and the colour settings see it.
 */
public interface BrushListView {
    /** The current pen colour, for the selected brush of the list. */
    void applyColor(int color);
}
