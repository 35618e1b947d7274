package palette;

/**
 * Told which palette the user confirmed to delete.
 */
public interface OnPaletteDeleteListener {
    void onPaletteDeleted(String paletteId);
}
