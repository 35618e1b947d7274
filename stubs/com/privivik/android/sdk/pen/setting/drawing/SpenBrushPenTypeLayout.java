// Stands in for the pen SDK's SpenBrushPenTypeLayout: the pen list that folds to the selected pen (view mode 1) or opens to all pens (view mode 2).
package com.privivik.android.sdk.pen.setting.drawing;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.android.spen.R;

import java.util.List;

public class SpenBrushPenTypeLayout extends FrameLayout implements SpenBrushPenLayoutInterface {
    public interface OnModeChangeListener {
        void onModeChanged(int viewMode);
    }

    public static final int VIEW_MODE_NORMAL = 1;
    public static final int VIEW_MODE_EXPAND = 2;

    private final SpenBrushPenListLayout mList;
    private OnModeChangeListener mModeChangeListener;
    private int mViewMode = VIEW_MODE_NORMAL;
    private boolean mExpandToSelectPen;

    public SpenBrushPenTypeLayout(Context context) {
        super(context);
        mList = new SpenBrushPenListLayout(context);
        mList.setId(R.id.layout_bg);
        addView(mList);
    }

    @Override
    public void setPenInfoList(List penInfoList) {
        mList.setPenInfoList(penInfoList);
        showMode();
    }

    @Override
    public void setPenInfo(String penName, int color) {
        mList.setPenInfo(penName, color);
        showMode();
    }

    @Override
    public void setActionListener(OnActionListener listener) {
        mList.setActionListener((name, selected) -> {
            if (mExpandToSelectPen && mViewMode == VIEW_MODE_NORMAL) {
                setViewMode(VIEW_MODE_EXPAND, true);
                return;
            }
            if (listener != null) {
                listener.onPenClicked(name, selected);
            }
        });
    }

    @Override
    public int getPenCount() {
        return mList.getPenCount();
    }

    @Override
    public int getSelectedPenPosition() {
        return mList.getSelectedPenPosition();
    }

    public void setExpandToSelectPen(boolean expand) {
        mExpandToSelectPen = expand;
    }

    public void setViewModeChangeListener(OnModeChangeListener listener) {
        mModeChangeListener = listener;
    }

    public int getViewMode() {
        return mViewMode;
    }

    public void setViewMode(int viewMode, boolean animate) {
        if (mViewMode == viewMode) {
            return;
        }
        mViewMode = viewMode;
        showMode();
        if (mModeChangeListener != null) {
            mModeChangeListener.onModeChanged(viewMode);
        }
    }

    /** Folded, only the selected pen shows. */
    private void showMode() {
        int selected = mList.getSelectedPenPosition();
        for (int i = 0; i < mList.getChildCount(); i++) {
            mList.getChildAt(i).setVisibility(mViewMode == VIEW_MODE_EXPAND || i == selected || selected < 0 ? View.VISIBLE : View.GONE);
        }
    }
}
