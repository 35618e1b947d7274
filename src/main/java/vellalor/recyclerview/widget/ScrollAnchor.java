/*
 * Plain mutable holder for an anchor position, three offsets and a validity flag.
 */
package vellalor.recyclerview.widget;

public final class ScrollAnchor {
    public int endOffset;
    public int offset;
    public int position;
    public int startOffset;
    public boolean valid;
}
