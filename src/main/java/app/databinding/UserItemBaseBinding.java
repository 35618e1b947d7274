package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The artist row of an artwork's detail: its views are looked up by id, only the row is held.
 */
public abstract class UserItemBaseBinding extends vellalor.databinding.ViewDataBinding {

    public final ConstraintLayout itemLayout;

    public UserItemBaseBinding(Object bindingComponent, View root, ConstraintLayout itemLayout) {
        super(bindingComponent, root, 0);
        this.itemLayout = itemLayout;
    }
}
