package app.databinding;

import android.view.View;

import vellalor.databinding.q_2;

/**
 * Base that exposes only the divider view of its layout.
 */
public abstract class SingleViewBinding extends q_2 {
    public final View dividerView;

    public SingleViewBinding(Object obj, View view,
                                  View dividerView) {
        super(obj, view, 0);
        this.dividerView = dividerView;
    }
}
