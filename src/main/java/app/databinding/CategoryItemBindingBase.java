/*
 * Abstract binding that stores the two views a subclass passes in, a loading image view and a text
 * label, as public final fields that callers read after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.widget.LoadingImageView;

/**
 * A search category: its icon and its name.
 */
public abstract class CategoryItemBindingBase extends vellalor.databinding.ViewDataBinding {

    public final LoadingImageView categoryIcon;
    public final TextView categoryName;

    public CategoryItemBindingBase(Object bindingComponent, View root, LoadingImageView categoryIcon, TextView categoryName) {
        super(bindingComponent, root, 0);
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
    }
}
