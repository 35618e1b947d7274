package com.talriren.pen.ui.common.dialog;

import android.widget.TextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holds the views of one radio choice row.
 *
 */

public class RadioRow {
    /**
     * Views for one radio row, assigned by the code that inflates the row.
     */
    public MaterialRadioButton radioButton;
    public TextView label;
}
