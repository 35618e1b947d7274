package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The selection type dialog: the list of types in its root layout.
 */
public abstract class AbstractSelectionTypeListBinding extends vellalor.databinding.ViewDataBinding {

    public final ListView selectionTypeList;
    public final LinearLayout rootLayout;

    public AbstractSelectionTypeListBinding(Object bindingComponent, View root, ListView selectionTypeList, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.selectionTypeList = selectionTypeList;
        this.rootLayout = rootLayout;
    }
}
