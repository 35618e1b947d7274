/*
 * Immutable pairing of a text string with its width and height; the constructor takes width before
 * height.
 */
package app.model;

public final class TextBounds {
    public final String text;
    public final float height;
    public final float width;

    public TextBounds(String text, float width, float height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }
}
