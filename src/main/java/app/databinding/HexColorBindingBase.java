/*
 * Holds the views of a hex color entry: a scroll view, a color preview, a hex value input and a
 * picker button. They are set once in the constructor, whose order (scroll view, preview, input,
 * button) is not the field order, so subclasses must pass views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexValueEditText;

import vellalor.databinding.ViewDataBinding;

public abstract class HexColorBindingBase extends ViewDataBinding {
    public final ImageView colorPickerButton;
    public final ImageView colorPreview;
    public final HexValueEditText hexValueInput;
    public final ScrollView scrollView;

    public HexColorBindingBase(Object obj, View view, ScrollView scrollView, ImageView previewView, HexValueEditText hexValueEditText, ImageView pickerButton) {
        super(obj, view, 0);
        this.scrollView = scrollView;
        this.colorPreview = previewView;
        this.hexValueInput = hexValueEditText;
        this.colorPickerButton = pickerButton;
    }
}
