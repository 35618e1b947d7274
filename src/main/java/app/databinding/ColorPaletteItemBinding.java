/*
 * Abstract binding for one palette list row. The constructor stores ten views and a nested
 * ColorPaletteLayoutBinding in final fields, and callers read those fields directly.
 * ColorPaletteItemBindingImpl supplies the values from its array of found views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import vellalor.databinding.ViewDataBinding;

public abstract class ColorPaletteItemBinding extends ViewDataBinding {
    public final FrameLayout actionContainer;
    public final LinearLayout actionEnd;
    public final ColorPaletteLayoutBinding colorPaletteLayout;
    public final LinearLayout colorPaletteListItem;
    public final ImageView favoritePaletteIcon;
    public final ImageView moreButton;
    public final TextView nameText;
    public final View popupGuideline;
    public final ImageButton reorderButton;
    public final WinsetAnimatedCheckBox selectPaletteBox;

    /**
     * Arguments are positional, and some share a type: two LinearLayouts and two ImageViews.
     * Swapping linearLayout with linearLayout2, or imageView with imageView2, still compiles but
     * puts the wrong view into actionEnd or favoritePaletteIcon.
     */
    public ColorPaletteItemBinding(Object obj, View view, FrameLayout frameLayout, LinearLayout linearLayout, ColorPaletteLayoutBinding colorPaletteBinding3, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, TextView textView, View view2, ImageButton imageButton, WinsetAnimatedCheckBox winsetAnimatedCheckBox) {
        // Passes 1 here, as ActivityChallengeBinding does; both hold a nested binding field, while the
        // other field-only bindings in this package pass 0.
        super(obj, view, 1);
        this.actionContainer = frameLayout;
        this.actionEnd = linearLayout;
        this.colorPaletteLayout = colorPaletteBinding3;
        this.colorPaletteListItem = linearLayout2;
        this.favoritePaletteIcon = imageView;
        this.moreButton = imageView2;
        this.nameText = textView;
        // popupGuideline is declared as a plain View, so no narrower type is checked for it.
        this.popupGuideline = view2;
        this.reorderButton = imageButton;
        this.selectPaletteBox = winsetAnimatedCheckBox;
    }
}
