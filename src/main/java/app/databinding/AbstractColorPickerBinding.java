/*
 * Exposes the single custom color picker view of one layout as a final field, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomColorPickerView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractColorPickerBinding extends ViewDataBinding {

    public final CustomColorPickerView colorPicker;

    public AbstractColorPickerBinding(Object _bindingComponent, View _root, CustomColorPickerView colorPicker2) {
        super(_bindingComponent, _root, 0);
        this.colorPicker = colorPicker2;
    }
}
