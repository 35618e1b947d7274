/*
 * Keeps a card's title text, its title layout and a LiveDrawingPlayerRecyclerView list as final
 * fields, set once in that order. obj and view go to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class HomeCardBindingBase extends ViewDataBinding {
    public final TextView cardTitle;
    public final ConstraintLayout cardTitleLayout;
    public final LiveDrawingPlayerRecyclerView liveDrawingList;

    public HomeCardBindingBase(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, LiveDrawingPlayerRecyclerView liveDrawingPlayerRecyclerView) {
        super(obj, view, 0);
        this.cardTitle = textView;
        this.cardTitleLayout = constraintLayout;
        this.liveDrawingList = liveDrawingPlayerRecyclerView;
    }
}
