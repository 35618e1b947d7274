// Stands in for the pen SDK's SpenColorPickerPopup: a dialog of hue, saturation and value sliders, recent colours and an eyedropper button.
package com.privivik.android.sdk.pen.setting.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.privivik.android.sdk.pen.setting.colorpalette.OnActionButtonListener;
import com.privivik.android.sdk.pen.setting.colorpalette.OnColorChangeListener;

public class SpenColorPickerPopup {
    private final Dialog mDialog;
    private final float[] mHsv = new float[3];
    private final LinearLayout mRecent;
    private final int mViewMode;
    private OnColorChangeListener mChangeListener;
    private OnActionButtonListener mEyedropperListener;

    public SpenColorPickerPopup(Context context, int viewMode, float[] hsv, boolean showEyedropper, boolean showSwatch) {
        mViewMode = viewMode;
        System.arraycopy(hsv, 0, mHsv, 0, 3);
        mDialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        float[] max = {360, 1, 1};
        for (int i = 0; i < 3; i++) {
            final int component = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(1000);
            bar.setProgress(Math.round(mHsv[i] / max[i] * 1000));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        mHsv[component] = progress * max[component] / 1000;
                        changed();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(bar);
        }
        mRecent = new LinearLayout(context);
        content.addView(mRecent);
        if (showEyedropper) {
            Button eyedropper = new Button(context);
            eyedropper.setText("\u2022");
            eyedropper.setOnClickListener(v -> {
                if (mEyedropperListener != null) {
                    mEyedropperListener.onButtonClick(OnActionButtonListener.BUTTON_TYPE_EYEDROPPER);
                }
            });
            content.addView(eyedropper);
        }
        mDialog.setContentView(content);
    }

    private void changed() {
        if (mChangeListener != null) {
            mChangeListener.onColorChanged(Color.HSVToColor(mHsv), mHsv.clone());
        }
    }

    /** Recent colours as hsv triples, count of them. */
    public void setRecentColors(float[] hsvs, int count) {
        mRecent.removeAllViews();
        for (int i = 0; i < count && hsvs != null && i * 3 + 2 < hsvs.length; i++) {
            final float[] hsv = {hsvs[i * 3], hsvs[i * 3 + 1], hsvs[i * 3 + 2]};
            Button chip = new Button(mRecent.getContext());
            chip.setBackgroundColor(Color.HSVToColor(hsv));
            chip.setOnClickListener(v -> {
                System.arraycopy(hsv, 0, mHsv, 0, 3);
                changed();
            });
            mRecent.addView(chip);
        }
    }

    public void setColorPickerChangeListener(OnColorChangeListener listener) {
        mChangeListener = listener;
    }

    public void setColorPickerEyedropperButtonListener(OnActionButtonListener listener) {
        mEyedropperListener = listener;
    }

    /** Copies the colour chosen so far into hsv. */
    public void getCurrentColor(float[] hsv) {
        System.arraycopy(mHsv, 0, hsv, 0, 3);
    }

    public int getViewMode() {
        return mViewMode;
    }

    public void setOrientationMode(int orientation) {
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
