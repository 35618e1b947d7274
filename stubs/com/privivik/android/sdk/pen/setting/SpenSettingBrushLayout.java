// Stands in for the pen SDK's SpenSettingBrushLayout: the pen list above the colour row.
package com.privivik.android.sdk.pen.setting;

import android.content.Context;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.privivik.android.sdk.pen.setting.colorpalette.SpenColorLayout;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenLayoutInterface;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenListLayout;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayout;

import java.util.List;

public class SpenSettingBrushLayout extends LinearLayout {
    public interface ChildLayoutChangedListener {
        void onColorAlignChanged(int colorAlign);

        void onColorRectSizeChanged(Rect rect);

        void onPenAlignChanged(int penAlign);

        void onPenRectChanged(Rect rect);
    }

    private static final int PEN_VIEW_TYPE_FOLDING = 2;

    private final SpenBrushLayoutInfo mInfo;
    private final SpenBrushPenLayoutInterface mPenView;
    private final SpenColorLayout mColorView;
    private ChildLayoutChangedListener mListener;

    public SpenSettingBrushLayout(Context context, SpenBrushLayoutInfo info, List<String> penNames, List palette,
            List recentColors) {
        super(context);
        setOrientation(VERTICAL);
        mInfo = info;
        mPenView = info.penViewType == PEN_VIEW_TYPE_FOLDING ? new SpenBrushPenTypeLayout(context)
                : new SpenBrushPenListLayout(context);
        mPenView.setPenInfoList(penNames);
        mColorView = new SpenColorLayout(context, palette, recentColors);
        addView((android.view.View) mPenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mColorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, orr, ob) -> {
            if (mListener != null) {
                Rect pen = new Rect();
                ((android.view.View) mPenView).getHitRect(pen);
                mListener.onPenRectChanged(pen);
                Rect color = new Rect();
                mColorView.getHitRect(color);
                mListener.onColorRectSizeChanged(color);
            }
        });
    }

    public SpenBrushPenLayoutInterface getPenView() {
        return mPenView;
    }

    public SpenColorLayout getColorView() {
        return mColorView;
    }

    public int getPenAlign() {
        return mInfo.penAlign;
    }

    public int getColorAlign() {
        return mInfo.colorAlign;
    }

    public void setChildLayoutChangedListener(ChildLayoutChangedListener listener) {
        mListener = listener;
    }

    public void close() {
        mListener = null;
    }
}
