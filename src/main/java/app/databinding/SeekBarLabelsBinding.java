/*
 * Holds a seek bar with the text views around it (title, subtitle, value text and three labels)
 * plus a divider view as final fields, with 0 passed to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class SeekBarLabelsBinding extends vellalor.databinding.ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    public final TextView valueText;
    public final SeekBar seekBar;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final TextView valueLabel;

    /**
     * Parameters are taken by position: textView3 becomes valueText while textView6 becomes
     * valueLabel. The divider is view2, because view goes to the superclass.
     */
    public SeekBarLabelsBinding(Object obj, View view, TextView textView, TextView textView2, View view2,
            TextView textView3, SeekBar seekBar, TextView textView4, TextView textView5, TextView textView6) {
        super(obj, view, 0);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view2;
        this.valueText = textView3;
        this.seekBar = seekBar;
        this.leftLabel = textView4;
        this.rightLabel = textView5;
        this.valueLabel = textView6;
    }
}
