// Stand-in for the maker's AndroidX fork's SeslSeekBar change listener, under its short names.
package vellalor.appcompat.widget;

public interface SeslSeekBarChangeListener {

    /** The user stopped dragging. */
    void b(SeslSeekBar seekBar);

    /** The progress changed. */
    void c(SeslSeekBar seekBar, int progress, boolean fromUser);

    /** The user started dragging. */
    void d(SeslSeekBar seekBar);
}
