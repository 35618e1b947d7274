package app.model;

import com.airbnb.lottie.model.DocumentData;

import common.CommonUtils;

/**
 * Represents text media contents of a specific text document in-memory
 */
public final class TextDocumentData {

    /** The text sequence contained in the document */
    public String text;

    /** Font family of the document text */
    public String fontFamily;

    /** Font size of the document text */
    public float fontSize;

    /** Text justification in the document */
    public DocumentData.Justification justification;

    /** Letter spacing in the document */
    public int tracking;

    /** Line spacing */
    public float lineHeight;

    /** Baseline shift */
    public float baselineShift;

    /** Text fill color */
    public int fillColor;

    /** Text stroke color */
    public int strokeColor;

    /** Stroke width of the document text */
    public float strokeWidth;

    /** Whether the text stroke is over the fill */
    public boolean strokeOverFill;

    /**
     * Constructs a new, uninitialized TextDocumentData object
     */
    public TextDocumentData() {
    }

    /**
     * Constructs a new TextDocumentData object with initial state
     *
     * @param text a sequence of text contained in the document
     * @param fontFamily font family of the document text
     * @param fontSize font size of the document text
     * @param justification text justification in the document
     * @param tracking letter spacing in the document
     * @param lineHeight line height in the document
     * @param baselineShift baseline shift in the document
     * @param fillColor text fill color
     * @param strokeColor text stroke color
     * @param strokeWidth stroke width of the document text
     * @param strokeOverFill whether the text stroke is over the fill
     */
    public TextDocumentData(String text, String fontFamily, float fontSize, DocumentData.Justification justification, int tracking,
                            float lineHeight, float baselineShift, int fillColor, int strokeColor, float strokeWidth, boolean strokeOverFill) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.justification = justification;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baselineShift = baselineShift;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeOverFill = strokeOverFill;
    }

    /**
     * Only text, fontFamily, fontSize, justification, tracking, lineHeight and fillColor feed the
     * hash; stroke settings, baselineShift and strokeOverFill do not.
     */
    @Override
    public int hashCode() {
        // text must be non-null or this throws NullPointerException.
        int result = text.hashCode() * 31;

        // The float sum is truncated to int, so a fraction of fontSize is dropped: a sum of 12.7
        // contributes 12.
        result = (int) (CommonUtils.combineHash(fontFamily, result, 31) + fontSize) * 31;

        // justification must be non-null; its ordinal is used, so reordering the enum constants
        // changes every hash.
        result = (result + justification.ordinal()) * 31 + tracking;

        // The raw int bits are widened to long with sign extension before being folded back to 32
        // bits.
        final long lineHeightBits = Float.floatToRawIntBits(lineHeight);
        result = 31 * result + ((int) (lineHeightBits ^ (lineHeightBits >>> 32)));

        result = 31 * result + fillColor;
        return result;
    }
}
