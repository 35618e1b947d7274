/*
 * Keeps the views of a history list: a delete-all control, a container layout and the
 * RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHistoryBinding extends ViewDataBinding {

    /**
     * Typed as a TextView, so callers get only TextView methods on this control.
     */
    public final TextView deleteAllButton;
    public final LinearLayout historyLayout;

    public final RecyclerView historyRecyclerView;

    public AbstractHistoryBinding(Object obj, View view, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(obj, view, 0);

        deleteAllButton = textView;
        historyLayout = linearLayout;

        historyRecyclerView = recyclerView;
    }
}
