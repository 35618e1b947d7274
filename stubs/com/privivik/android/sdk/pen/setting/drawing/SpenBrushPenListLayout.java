// Stands in for the pen SDK's SpenBrushPenListLayout: the pens as a row of buttons, the selected one marked.
package com.privivik.android.sdk.pen.setting.drawing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.setting.common.SettingViewLongClickListener;
import com.privivik.android.spen.R;

import java.util.ArrayList;
import java.util.List;

public class SpenBrushPenListLayout extends LinearLayout implements SpenBrushPenLayoutInterface {
    private final ArrayList<String> mPenNames = new ArrayList<>();
    private OnActionListener mActionListener;
    private int mSelected = -1;

    public SpenBrushPenListLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setPenInfoList(List penInfoList) {
        mPenNames.clear();
        removeAllViews();
        if (penInfoList == null) {
            return;
        }
        for (Object info : penInfoList) {
            String name = info instanceof SpenSettingPenInfo ? ((SpenSettingPenInfo) info).name : String.valueOf(info);
            final int index = mPenNames.size();
            mPenNames.add(name);
            TextView pen = new TextView(getContext());
            pen.setText(name.substring(name.lastIndexOf('.') + 1));
            pen.setOnClickListener(v -> {
                select(index);
                if (mActionListener != null) {
                    mActionListener.onPenClicked(mPenNames.get(index), true);
                }
            });
            addView(pen, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View pen = getChildAt(i);
            pen.setSelected(i == index);
            pen.setId(i == index ? R.id.target_pen : View.NO_ID);
        }
        mSelected = index;
    }

    @Override
    public void setPenInfo(String penName, int color) {
        int index = mPenNames.indexOf(penName);
        select(index);
        if (index >= 0) {
            getChildAt(index).setBackground(new ColorDrawable(Color.alpha(color) == 0 ? Color.TRANSPARENT : color & 0x40FFFFFF));
        }
    }

    @Override
    public void setActionListener(OnActionListener listener) {
        mActionListener = listener;
    }

    @Override
    public int getPenCount() {
        return mPenNames.size();
    }

    @Override
    public int getSelectedPenPosition() {
        return mSelected;
    }

    /** Long presses on the pens go to the listener. */
    public void setSettingViewLongClickListener(SettingViewLongClickListener listener) {
        setOnLongClickListener(listener == null ? null : v -> {
            listener.onLongClick(v);
            return true;
        });
    }
}
