/*
 * Holds four image buttons, a Sesl seek bar and a title text as final fields. The buttons are
 * assigned by position to undo, redo, save and share, so a subclass must pass them in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import vellalor.appcompat.widget.SeslSeekBar;

public abstract class SeekBarControlsBinding extends vellalor.databinding.ViewDataBinding {
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    public final SeslSeekBar seekBar;
    public final TextView titleText;

    public SeekBarControlsBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2,
            ImageButton imageButton3, ImageButton imageButton4, SeslSeekBar seslSeekBar, TextView textView) {
        super(obj, view, 0);
        this.undoButton = imageButton;
        this.redoButton = imageButton2;
        this.saveButton = imageButton3;
        this.shareButton = imageButton4;
        this.seekBar = seslSeekBar;
        this.titleText = textView;
    }
}
