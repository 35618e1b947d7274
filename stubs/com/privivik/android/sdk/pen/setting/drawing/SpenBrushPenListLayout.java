// Stands in for the pen SDK's SpenBrushPenListLayout: the pens as a row of buttons, the selected one
// marked; each pen is as wide as its name on one line, and a row wider than the panel scrolls
// sideways under a finger (the view itself keeps the panel's width).
package com.privivik.android.sdk.pen.setting.drawing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
    private boolean mRevealSelected;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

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
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        int height = Math.round(48 * getResources().getDisplayMetrics().density);
        for (Object info : penInfoList) {
            String name = info instanceof SpenSettingPenInfo ? ((SpenSettingPenInfo) info).name : String.valueOf(info);
            final int index = mPenNames.size();
            mPenNames.add(name);
            TextView pen = new TextView(getContext());
            // The pen's class name in plain words: "AirBrushPen" reads "Air brush pen", "Crayon2" "Crayon".
            String words = name.substring(name.lastIndexOf('.') + 1).replaceAll("\\d+$", "").replaceAll("(?<=[a-z])(?=[A-Z])", " ");
            pen.setText(words.isEmpty() ? words : words.charAt(0) + words.substring(1).toLowerCase(java.util.Locale.ROOT));
            pen.setPadding(padding, 0, padding, 0);
            pen.setGravity(Gravity.CENTER);
            pen.setSingleLine(true);
            pen.setTextColor(Color.BLACK);
            pen.setOnClickListener(v -> {
                select(index);
                if (mActionListener != null) {
                    mActionListener.onPenClicked(mPenNames.get(index), true);
                }
            });
            addView(pen, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View pen = getChildAt(i);
            pen.setSelected(i == index);
            pen.setId(i == index ? R.id.target_pen : View.NO_ID);
        }
        mSelected = index;
        mRevealSelected = true;
        requestLayout();
    }

    /** Each pen is measured at the width of its name; the row keeps the width it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getMeasuredHeight());
        }
    }

    /** The selected pen is brought into view once the pens are laid out. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(clampScroll(getScrollX()), 0);
        if (mRevealSelected && mSelected >= 0 && mSelected < getChildCount() && getChildAt(mSelected).getWidth() > 0) {
            mRevealSelected = false;
            View selected = getChildAt(mSelected);
            if (selected.getLeft() < getScrollX()) {
                scrollTo(clampScroll(selected.getLeft()), 0);
            } else if (selected.getRight() > getScrollX() + getWidth()) {
                scrollTo(clampScroll(selected.getRight() - getWidth()), 0);
            }
        }
    }

    private int clampScroll(int x) {
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, Math.min(x, content - getWidth()));
    }

    /** A sideways drag past the touch slop scrolls the row instead of pressing a pen. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = event.getX();
            mDragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(clampScroll(getScrollX() + Math.round(mLastX - event.getX())), 0);
            mLastX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return true;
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
