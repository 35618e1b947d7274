package app.model;

/**
 * Represents meta-information of a font
 */
public final class FontInfo {
    /** Font family name */
    public final String family;

    /** Name of the font style */
    public final String style;

    /**
     * Constructs a new FontInfo object with initial state
     *
     * @param family font family name
     * @param fontId not stored
     * @param style name of the font style
     */
    public FontInfo(String family, String fontId, String style) {
        // fontId is accepted but never kept; null values are stored without a check.
        this.family = family;
        this.style = style;
    }
}
