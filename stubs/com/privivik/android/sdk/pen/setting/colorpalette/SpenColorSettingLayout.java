// Stands in for the pen SDK's SpenColorSettingLayout: choose which of the palettes the colour row offers.
package com.privivik.android.sdk.pen.setting.colorpalette;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class SpenColorSettingLayout extends LinearLayout {
    private final ArrayList<CheckBox> mBoxes = new ArrayList<>();
    private OnSelectItemEventListener mEventListener;
    private final Button mClose;

    public SpenColorSettingLayout(Context context, List palettes, int maxCount) {
        super(context);
        setOrientation(VERTICAL);
        // The palette boxes scroll, so the OK button below them keeps its height in a short popup.
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        int count = palettes == null ? 0 : palettes.size();
        for (int i = 0; i < count; i++) {
            final int index = i;
            CheckBox box = new CheckBox(context);
            box.setText(String.valueOf(palettes.get(i)));
            box.setOnCheckedChangeListener((b, checked) -> {
                if (mEventListener != null) {
                    mEventListener.onSelectItemChanged(index, true);
                }
            });
            mBoxes.add(box);
            list.addView(box);
        }
        mClose = new Button(context);
        mClose.setText(android.R.string.ok);
        addView(mClose);
    }

    public void setRoundedBackground(int radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(color);
        bg.setStroke(strokeWidth, strokeColor);
        setBackground(bg);
    }

    /** Checks the palettes of the list (their indexes). */
    public void setSelectPaletteList(List selected) {
        for (int i = 0; i < mBoxes.size(); i++) {
            mBoxes.get(i).setChecked(selected != null && selected.contains(i));
        }
    }

    public void setEventListener(OnSelectItemEventListener listener) {
        mEventListener = listener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mClose.setOnClickListener(listener);
    }

    public void close() {
        mEventListener = null;
        mClose.setOnClickListener(null);
    }
}
