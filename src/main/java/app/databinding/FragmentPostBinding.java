/*
 * Declares the post screen's views as fields for a subclass to fill. There are thirty final
 * fields, each set once from the constructor. There is also footerDivider, which the constructor
 * does not assign, so it stays null until other code sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.talriren.pen.ui.post.DescriptionEditView;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.winset.WinsetSubAppBarView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPostBinding extends vellalor.databinding.ViewDataBinding {

    public final LinearLayout bottomLayout;

    public final RelativeLayout blockLayout;

    public final SwitchCompat blockSwitch;

    public final DescriptionEditView descriptionEdit;

    public final LinearLayout descriptionLayout;

    public final TextInputLayout editTextLayout;

    public final RelativeLayout extraLayout;

    public final SwitchCompat extraSwitch;

    public final LinearLayout footerLayout;

    public final TextView firstLabel;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final CardView infoCard;

    public final WinsetEditTextLayout inputLayout;

    public final RecyclerView listView;

    public final SwitchCompat notifySwitch;

    public final LinearLayout notifyLayout;

    public final TextView secondLabel;

    public final LinearLayout sectionContentLayout;

    public final RelativeLayout sectionLayout;

    public final SwitchCompat sectionSwitch;

    public final ScrollView scrollView;

    public final LinearLayout privacyLayout;

    public final SwitchCompat privacySwitch;

    public final TextView subtitleText;

    public final WinsetSubAppBarView subAppBar;

    public final TextView summaryText;

    public final RelativeLayout tagLayout;

    public final SwitchCompat tagSwitch;

    public final TextView thirdLabel;

    /** The post screen's line above its footer; its own binding sets it. */
    public View footerDivider;

    /**
     * Takes the thirty views by position, in an order that follows neither the field order nor any
     * type grouping. Seven LinearLayouts, six TextViews, six SwitchCompats and four
     * RelativeLayouts share types, so a subclass that swaps two of the same type still compiles
     * but wires, say, privacySwitch to the view meant for notifySwitch. Adding a view means adding
     * a field, a parameter at the matching position and an assignment here.
     */
    public FragmentPostBinding(
            Object _bindingComponent,
            View _root,
            LinearLayout bottomLayout,
            TextView firstLabel,
            TextView secondLabel,
            SwitchCompat notifySwitch,
            LinearLayout notifyLayout,
            SwitchCompat privacySwitch,
            RecyclerView listView,
            LinearLayout privacyLayout,
            TextView thirdLabel,
            CardView infoCard,
            WinsetSubAppBarView subAppBar,
            LinearLayout descriptionLayout,
            RelativeLayout blockLayout,
            SwitchCompat blockSwitch,
            DescriptionEditView descriptionEdit,
            RelativeLayout extraLayout,
            SwitchCompat extraSwitch,
            LinearLayout sectionContentLayout,
            RelativeLayout sectionLayout,
            SwitchCompat sectionSwitch,
            RelativeLayout tagLayout,
            SwitchCompat tagSwitch,
            ScrollView scrollView,
            TextView titleText,
            TextView subtitleText,
            TextView summaryText,
            LinearLayout headerLayout,
            TextInputLayout editTextLayout,
            WinsetEditTextLayout inputLayout,
            LinearLayout footerLayout) {
        // Runs the base constructor with 0 as its third argument before any field is assigned, so
        // the final fields are still unset while that call runs.
        super(_bindingComponent, _root, 0);
        // Assignments run in field declaration order rather than parameter order, and each
        // parameter is stored once, unchanged.
        this.bottomLayout = bottomLayout;
        this.blockLayout = blockLayout;
        this.blockSwitch = blockSwitch;
        this.descriptionEdit = descriptionEdit;
        this.descriptionLayout = descriptionLayout;
        this.editTextLayout = editTextLayout;
        this.extraLayout = extraLayout;
        this.extraSwitch = extraSwitch;
        this.footerLayout = footerLayout;
        this.firstLabel = firstLabel;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.infoCard = infoCard;
        this.inputLayout = inputLayout;
        this.listView = listView;
        this.notifySwitch = notifySwitch;
        this.notifyLayout = notifyLayout;
        this.secondLabel = secondLabel;
        this.sectionContentLayout = sectionContentLayout;
        this.sectionLayout = sectionLayout;
        this.sectionSwitch = sectionSwitch;
        this.scrollView = scrollView;
        this.privacyLayout = privacyLayout;
        this.privacySwitch = privacySwitch;
        this.subtitleText = subtitleText;
        this.subAppBar = subAppBar;
        this.summaryText = summaryText;
        this.tagLayout = tagLayout;
        this.tagSwitch = tagSwitch;
        this.thirdLabel = thirdLabel;
    }
}
