// Stands in for the device platform's SemTipPopup: a message shown in a popup at a point of the window.
package com.privivik.android.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SemTipPopup {
    private final View mParent;
    private final TextView mText;
    private final PopupWindow mPopup;
    private int mX;
    private int mY;

    public SemTipPopup(View parent) {
        mParent = parent;
        mText = new TextView(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        mText.setPadding(pad, pad, pad, pad);
        mPopup = new PopupWindow(mText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
    }

    public void setMessage(CharSequence message) {
        mText.setText(message);
    }

    public void setBackgroundColor(int color) {
        mPopup.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setTargetPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    public void setExpanded(boolean expanded) {
    }

    /**
     * The direction is ignored: the popup's corner goes at the target point rather than being
     * placed in that direction as on the platform.
     */
    public void show(int direction) {
        mPopup.showAtLocation(mParent, Gravity.NO_GRAVITY, mX, mY);
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void dismiss(boolean animate) {
        mPopup.dismiss();
    }
}
