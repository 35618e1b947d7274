/*
 * Abstract holder for a panel of six numbered rows, each made of a ConstraintLayout, a SeekBar and
 * an EditText, plus two LinearLayouts named divider1 and divider2. A subclass passes all twenty
 * views to the constructor, which stores them in public final fields without checking them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractColorSettingsBinding extends ViewDataBinding {
    public final SeekBar slider1;
    public final ConstraintLayout row1;
    public final EditText input1;
    public final SeekBar slider6;
    public final ConstraintLayout row6;
    public final EditText input6;
    public final LinearLayout divider1;
    public final LinearLayout divider2;
    public final SeekBar slider2;
    public final ConstraintLayout row2;
    public final EditText input2;
    public final SeekBar slider5;
    public final ConstraintLayout row5;
    public final EditText input5;
    public final SeekBar slider3;
    public final ConstraintLayout row3;
    public final EditText input3;
    public final SeekBar slider4;
    public final ConstraintLayout row4;
    public final EditText input4;

    /**
     * Parameters run row by row from 1 to 6 as slider, row, input, with divider1 placed after
     * input2 and divider2 after input5, while the fields are declared in another order; a subclass
     * must follow this list. Many arguments share a type, so a swap such as slider2 for slider3
     * still compiles, and the mistake only shows up at runtime as the wrong control moving.
     */
    public AbstractColorSettingsBinding(
            Object _bindingComponent,
            View _root,
            SeekBar slider1, ConstraintLayout row1,
            EditText input1, SeekBar slider2,
            ConstraintLayout row2, EditText input2,
            LinearLayout divider1, SeekBar slider3,
            ConstraintLayout row3, EditText input3,
            SeekBar slider4, ConstraintLayout row4, EditText input4,
            SeekBar slider5, ConstraintLayout row5, EditText input5,
            LinearLayout divider2, SeekBar slider6,
            ConstraintLayout row6, EditText input6
            ) {
        super(_bindingComponent, _root, 0);
        this.slider1 = slider1;
        this.row1 = row1;
        this.input1 = input1;
        this.slider6 = slider6;
        this.row6 = row6;
        this.input6 = input6;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.slider2 = slider2;
        this.row2 = row2;
        this.input2 = input2;
        this.slider5 = slider5;
        this.row5 = row5;
        this.input5 = input5;
        this.slider3 = slider3;
        this.row3 = row3;
        this.input3 = input3;
        this.slider4 = slider4;
        this.row4 = row4;
        this.input4 = input4;
    }
}
