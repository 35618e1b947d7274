/*
 * Wraps a fragment; BrushListHandler reads it back as a BrushPresetFragment.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
