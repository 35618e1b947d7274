// Stands in for the pen SDK's SpenBrushPenSettingLayout: a pen's (or the eraser's) size slider and a bottom button.
package com.privivik.android.sdk.pen.setting.drawing;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.setting.colorpalette.OnSelectItemEventListener;

public class SpenBrushPenSettingLayout extends LinearLayout {
    public static final int MIN_SIZE_LEVEL = 1;
    public static final int MAX_SIZE_LEVEL = 100;

    private final SeekBar mSize;
    private final Button mBottomButton;
    private OnSelectItemEventListener mActionListener;
    private SpenSettingUIPenInfo mPenInfo;

    public SpenBrushPenSettingLayout(Context context, boolean isPen) {
        super(context);
        setOrientation(VERTICAL);
        mSize = new SeekBar(context);
        mSize.setMax(MAX_SIZE_LEVEL - MIN_SIZE_LEVEL);
        mSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int level = progress + MIN_SIZE_LEVEL;
                if (mPenInfo != null) {
                    mPenInfo.sizeLevel = level;
                }
                if (mActionListener != null) {
                    mActionListener.onSelectItemChanged(level, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(mSize);
        mBottomButton = new Button(context);
        mBottomButton.setVisibility(View.GONE);
        addView(mBottomButton);
    }

    public void setRoundedBackground(int radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(color);
        bg.setStroke(strokeWidth, strokeColor);
        setBackground(bg);
    }

    public void setBottomButton(String text, View.OnClickListener listener) {
        mBottomButton.setText(text);
        mBottomButton.setOnClickListener(listener);
        mBottomButton.setVisibility(View.VISIBLE);
    }

    /** The slider reports size levels; the pen's own info follows it. */
    public void setActionListener(OnSelectItemEventListener listener) {
        mActionListener = listener;
    }

    public void setPenInfo(SpenSettingUIPenInfo info) {
        mPenInfo = info;
        if (info != null) {
            mSize.setProgress(Math.max(MIN_SIZE_LEVEL, Math.min(MAX_SIZE_LEVEL, info.sizeLevel)) - MIN_SIZE_LEVEL);
        }
    }

    public void close() {
        mActionListener = null;
        mPenInfo = null;
    }
}
