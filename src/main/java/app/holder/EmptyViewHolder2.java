package app.holder;

import android.view.View;

import vellalor.recyclerview.widget.u2_2;

/**
 * Keeps no view references; it only wraps the given view.
 */
public final class EmptyViewHolder2 extends u2_2 {
    public EmptyViewHolder2(View view) {
        super(view);
    }
}
