/*
 * Holds public final references to twenty-two views of one layout, which subclasses supply:
 * dividers, icons, text views, groups, layouts and an ExRecyclerView. The only constructor passes
 * bindingComponent and the root view to the superclass with 0, then stores each other argument in
 * the field of the same name, with no further logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class ColorSketchBindingBase extends vellalor.databinding.ViewDataBinding {

    public final AppCompatTextView countText;
    public final AppCompatTextView dateText;
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final AppCompatImageView editIcon;
    public final AppCompatImageView moreIcon;
    public final Group hiddenGroup;
    public final Group selectionGroup;
    public final LinearLayout bottomBar;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView deleteIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView starIcon;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ExRecyclerView itemList;

    /**
     * Parameters come in an order unlike the field list and put bindingComponent last, while super
     * takes it first, so a subclass must pass views in this parameter order. Many parameters share
     * a type: five plain Views, eight AppCompatImageViews, four AppCompatTextViews, two
     * ConstraintLayouts and two Groups. Swapping two of the same type therefore still compiles but
     * wires the wrong view into a field.
     */
    public ColorSketchBindingBase(View view, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, LinearLayout bottomBar, AppCompatImageView closeIcon, AppCompatImageView backIcon, AppCompatImageView shareIcon, AppCompatImageView deleteIcon, AppCompatImageView editIcon,
            AppCompatImageView thumbnailImage, AppCompatImageView moreIcon, AppCompatImageView starIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText, AppCompatTextView countText, ConstraintLayout contentLayout, ConstraintLayout footerLayout, Group selectionGroup, Group hiddenGroup, ExRecyclerView itemList, Object bindingComponent) {
        // super must be the first statement, and each final field below must be assigned exactly
        // once, which the compiler enforces.
        super(bindingComponent, view, 0);

        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.moreIcon = moreIcon;
        this.dateText = dateText;
        this.starIcon = starIcon;
        this.countText = countText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.footerLayout = footerLayout;
        this.selectionGroup = selectionGroup;
        this.bottomBar = bottomBar;
        this.hiddenGroup = hiddenGroup;
    }
}
