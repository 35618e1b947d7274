package vellalor.picker3.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexColorInputView;

/**
 * Text watcher of the colour inputs (kind 1): a typed number above its field's range (hue 360,
 * saturation and brightness 100, red, green and blue 255) is brought down to the range's top
 * while typing; the slider follows when the input is committed.
 */
public final class ColorInputTextWatcher implements TextWatcher {
    public final HexColorInputView view;
    public final EditText editText;
    public final int kind;

    public ColorInputTextWatcher(HexColorInputView view, EditText editText, int kind) {
        this.view = view;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.binding == null) {
            return;
        }
        int max;
        if (editText == view.binding.input4) {
            max = 360;
        } else if (editText == view.binding.input6 || editText == view.binding.input2) {
            max = 100;
        } else {
            max = 255;
        }
        String digits = HexColorInputView.stripSuffix(s.toString());
        try {
            if (Integer.parseInt(digits) > max) {
                editText.setText(String.valueOf(max));
                editText.setSelection(editText.getText().length());
            }
        } catch (NumberFormatException e) {
            // Not a number yet: left as typed, committing turns it into 0.
        }
    }
}
