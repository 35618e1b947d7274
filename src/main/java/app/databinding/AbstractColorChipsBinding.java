/*
 * Keeps the eight color chip views of one layout as final fields, so callers reach each chip by
 * its number. ColorChipsBinding fills them from slots 1 to 8 of its binding array, in the same
 * order.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractColorChipsBinding extends ViewDataBinding {

    public final ColorChipView colorChipView1;

    public final ColorChipView colorChipView2;

    public final ColorChipView colorChipView3;

    public final ColorChipView colorChipView4;

    public final ColorChipView colorChipView5;

    public final ColorChipView colorChipView6;

    public final ColorChipView colorChipView7;

    public final ColorChipView colorChipView8;

    /**
     * Parameter colorChipViewN2 goes to field colorChipViewN, for N from 1 to 8. All eight share
     * one type, so swapping two arguments compiles and silently swaps two chips.
     */
    public AbstractColorChipsBinding(Object _bindingComponent, View _root, ColorChipView colorChipView12, ColorChipView colorChipView22, ColorChipView colorChipView32, ColorChipView colorChipView42, ColorChipView colorChipView52, ColorChipView colorChipView62, ColorChipView colorChipView72, ColorChipView colorChipView82) {
        super(_bindingComponent, _root, 0);
        this.colorChipView1 = colorChipView12;
        this.colorChipView2 = colorChipView22;
        this.colorChipView3 = colorChipView32;
        this.colorChipView4 = colorChipView42;
        this.colorChipView5 = colorChipView52;
        this.colorChipView6 = colorChipView62;
        this.colorChipView7 = colorChipView72;
        this.colorChipView8 = colorChipView82;
    }
}
