package app.model;

import java.util.ArrayList;
import java.util.List;

import common.CommonUtils;

/**
 * Represents the actual rendering data of a letter in text
 */
public final class CharacterData {

    /** A list of glyph shapes */
    public final List characters;

    /** Character unicode */
    public final char character;

    /** The size of the character */
    public final double size;

    /** The font family of the character */
    public final String fontFamily;

    /** The style of the glyph */
    public final String style;

    /**
     * Constructs a new CharacterData object with initial state
     *
     * @param characters a list of character paths to be drawn
     * @param character character symbol unicode
     * @param size the size of the character
     * @param fontFamily the font family of the character
     * @param style the style of the character
     */
    public CharacterData(ArrayList characters, char character, double size, String fontFamily,
                         String style) {
        // The list is stored by reference, not copied; the field is typed as List although the
        // constructor requires an ArrayList.
        this.characters = characters;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Computes hashcode based on the character, its style and its font family
     *
     * @param character character symbol unicode
     * @param style the style of the character
     * @param fontFamily the font family of the character
     * @return computed hash code
     */
    public static int computeHash(char character, String style, String fontFamily) {
        // The char widens to its int code before multiplying by 31, then style is mixed in.
        int symbolHash = CommonUtils.combineHash(style, character * 31, 31);
        // fontFamily must be non-null or this throws NullPointerException.
        symbolHash = fontFamily.hashCode() + symbolHash;
        return symbolHash;
    }

    /**
     * size and the glyph list are ignored, so computeHash with the same character, style and
     * family gives this same value.
     */
    @Override
    public int hashCode() {
        return computeHash(character, style, fontFamily);
    }
}
