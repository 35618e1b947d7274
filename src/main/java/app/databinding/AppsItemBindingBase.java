/*
 * Holds final references to the five views of an app-list row, each set once in the constructor.
 * The constructor's parameter order (icon, item layout, root layout, name, divider) is not the
 * field order, so a subclass must pass views in parameter order, as AppsItemBinding does with
 * slots 2, 1, 0, 3 and 4.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.LoadingImageLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class AppsItemBindingBase extends ViewDataBinding {
    public final LoadingImageLayout appIcon;
    public final LinearLayout appsItem;
    public final LinearLayout appsItemRoot;
    public final TextView appsName;
    public final FrameLayout divider;

    public AppsItemBindingBase(Object obj, View view, LoadingImageLayout loadingImageLayout, LinearLayout appsItemLayout, LinearLayout rootLayout, TextView textView, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.appIcon = loadingImageLayout;
        this.appsItem = appsItemLayout;
        this.appsItemRoot = rootLayout;
        this.appsName = textView;
        this.divider = frameLayout;
    }
}
