// Stands in for the pen SDK's SpenColorLayout: a row of colour chips and the picker, eyedropper and
// setting buttons (40 dp each, the chips sharing the rest of the row).
package com.privivik.android.sdk.pen.setting.colorpalette;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class SpenColorLayout extends LinearLayout {
    /** The host's plain palette. */
    static final int[] BASIC_PALETTE = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.BLUE,
            0xFF9C27B0};

    private final int[] mPalette = BASIC_PALETTE.clone();
    private OnActionButtonListener mActionListener;
    private OnColorChangeListener mColorChangeListener;
    private OnColorButtonListener mColorButtonListener;
    private int mColor = Color.BLACK;
    private final float[] mHsv = new float[3];

    public SpenColorLayout(Context context, List palette, List recentColors) {
        super(context);
        setOrientation(HORIZONTAL);
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < mPalette.length; i++) {
            final int index = i;
            Button chip = new Button(context);
            chip.setBackgroundColor(mPalette[i]);
            chip.setOnClickListener(v -> choose(mPalette[index], index));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 4, 1, 4);
            addView(chip, params);
        }
        addButton(context, "+", OnActionButtonListener.BUTTON_TYPE_PICKER);
        addButton(context, "\u2022", OnActionButtonListener.BUTTON_TYPE_EYEDROPPER);
        addButton(context, "\u2026", OnActionButtonListener.BUTTON_TYPE_SETTING);
    }

    private void addButton(Context context, String label, int type) {
        Button button = new Button(context);
        button.setText(label);
        button.setTextColor(Color.BLACK);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onButtonClick(type);
            }
        });
        addView(button, new LayoutParams(Math.round(40 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
    }

    private void choose(int color, int index) {
        mColor = color;
        Color.colorToHSV(color, mHsv);
        if (mColorButtonListener != null) {
            mColorButtonListener.onColorSelected(color, index, true);
        }
        if (mColorChangeListener != null) {
            mColorChangeListener.onColorChanged(color, mHsv.clone());
        }
    }

    public void setOnActionButtonListener(OnActionButtonListener listener) {
        mActionListener = listener;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        mColorChangeListener = listener;
    }

    public void setOnColorButtonListener(OnColorButtonListener listener) {
        mColorButtonListener = listener;
    }

    public void setColor(int color, float[] hsv) {
        mColor = color;
        System.arraycopy(hsv, 0, mHsv, 0, 3);
    }

    /** A colour picked elsewhere joins the chips as the first one. */
    public void addRecentColor(float[] hsv) {
        int color = Color.HSVToColor(hsv);
        if (getChildCount() > 0) {
            getChildAt(0).setBackgroundColor(color);
            mPalette[0] = color;
        }
    }

    /** The layout's flip angle for a direction; the stand-in row is never flipped. */
    public float getFlip(int direction) {
        return 0f;
    }
}
