package palette;

/**
 * Color settings view that a palette task reports back to (ColorPaletteFragment2).
 */
public interface ColorSettingsViewBase {
}
