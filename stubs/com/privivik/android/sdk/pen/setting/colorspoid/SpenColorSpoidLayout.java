// Stands in for the pen SDK's SpenColorSpoidLayout: shows the colour the eyedropper picked, and reports it when tapped.
package com.privivik.android.sdk.pen.setting.colorspoid;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

public class SpenColorSpoidLayout extends FrameLayout {
    /** Told the colour when the user takes the one the eyedropper shows. */
    public interface SpoidListener {
        void onColorSelected(int color);
    }

    private final GradientDrawable mSwatch = new GradientDrawable();
    private int mColor;
    private SpoidListener mListener;

    public SpenColorSpoidLayout(Context context, View parent, int width, int height) {
        super(context);
        mSwatch.setShape(GradientDrawable.OVAL);
        mSwatch.setSize(width, height);
        setBackground(mSwatch);
        setLayoutParams(new LayoutParams(width, height));
        setVisibility(View.GONE);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onColorSelected(mColor);
            }
        });
    }

    public void setSpoidListener(SpoidListener listener) {
        mListener = listener;
    }

    public void setColorSpoidColor(int color) {
        mColor = color;
        mSwatch.setColor(color);
    }

    public int getColorSpoidCurrentColor() {
        return mColor;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void close() {
        mListener = null;
    }
}
