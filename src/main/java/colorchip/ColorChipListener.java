package colorchip;

/** Told the colour of the chip the user picked. */
public interface ColorChipListener {
    void onColorSelected(int color);
}
