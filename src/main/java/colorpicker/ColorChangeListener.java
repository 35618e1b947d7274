package colorpicker;

/**
 * The colour settings host as its pickers see it: a colour chosen, or only previewed while the
 * user is still moving a picker.
 */
public interface ColorChangeListener {
    void onColorSelected(int color);

    void onPreviewColorChanged(int color);
}
