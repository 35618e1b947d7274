/*
 * Groups the root layout, toolbar and multiple-selection widget of one layout as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.talriren.pen.winset.WinsetMultipleSelection;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractMultipleSelectionBinding extends ViewDataBinding {

    public final WinsetMultipleSelection multipleSelection;

    public final RelativeLayout rootLayout;

    public final Toolbar toolbarInclude;

    /**
     * Parameters come in the order root layout, toolbar, selection widget, which differs from the
     * field declaration order. The body assigns each argument to its field by name, so that order
     * does not matter.
     */
    public AbstractMultipleSelectionBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout2, Toolbar toolbarInclude2, WinsetMultipleSelection multipleSelection2) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout2;
        this.toolbarInclude = toolbarInclude2;
        this.multipleSelection = multipleSelection2;
    }
}
