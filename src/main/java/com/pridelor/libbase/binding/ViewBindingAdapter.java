package com.pridelor.libbase.binding;

import android.view.View;

/**
 * The view attributes the shell's layouts bind: shown or gone, and highlighted (selected).
 */
public class ViewBindingAdapter {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setHighlighted(View view, boolean highlighted) {
        view.setSelected(highlighted);
    }
}
