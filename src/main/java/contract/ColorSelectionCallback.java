/*
 * Takes a chosen color as an int, and palettes as a raw, untyped ArrayList.
 */
package contract;

import java.util.ArrayList;

public interface ColorSelectionCallback {
    void onColorSelected(int color);

    void onPaletteUpdated(ArrayList palettes);
}
