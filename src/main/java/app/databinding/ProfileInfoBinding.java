/*
 * Declares a profile info screen's views for a subclass: a back button, a title and subtitle, five
 * rows that each have a LinearLayout and a TextView value, and a FrameLayout container for the
 * third row. The constructor stores each parameter once in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ProfileInfoBinding extends vellalor.databinding.ViewDataBinding {

    public final ImageButton backButton;

    public final TextView titleText;

    public final TextView fifthRowValue;

    public final LinearLayout fifthRowLayout;

    public final LinearLayout firstRowLayout;

    public final TextView firstRowValue;

    public final TextView subtitleText;

    public final LinearLayout fourthRowLayout;

    public final TextView fourthRowValue;

    public final LinearLayout secondRowLayout;

    public final TextView secondRowValue;

    /**
     * This is the only FrameLayout parameter, so a misordered call cannot silently swap it with
     * another view.
     */
    public final FrameLayout thirdRowContainer;

    public final LinearLayout thirdRowLayout;

    public final TextView thirdRowValue;

    /**
     * Parameters come row by row (layout, then value; the third row's container between them), as
     * the subclass passes them. Seven TextViews and five LinearLayouts share types, so a misordered
     * subclass call compiles but binds the wrong views.
     */
    public ProfileInfoBinding(
            Object _bindingComponent,
            View _root,
            ImageButton backButton,
            TextView titleText,
            TextView subtitleText,
            LinearLayout firstRowLayout,
            TextView firstRowValue,
            LinearLayout secondRowLayout,
            TextView secondRowValue,
            LinearLayout thirdRowLayout,
            FrameLayout thirdRowContainer,
            TextView thirdRowValue,
            LinearLayout fourthRowLayout,
            TextView fourthRowValue,
            LinearLayout fifthRowLayout,
            TextView fifthRowValue) {
        // Runs the base constructor, with 0 as its third argument, before any field is set.
        super(_bindingComponent, _root, 0);
        // Assignments follow field declaration order, not parameter order. Adding a row therefore
        // means adding a field, a parameter at that row's position and an assignment. A missing
        // assignment fails compilation because the fields are final.
        this.backButton = backButton;
        this.titleText = titleText;
        this.fifthRowValue = fifthRowValue;
        this.fifthRowLayout = fifthRowLayout;
        this.firstRowLayout = firstRowLayout;
        this.firstRowValue = firstRowValue;
        this.subtitleText = subtitleText;
        this.fourthRowLayout = fourthRowLayout;
        this.fourthRowValue = fourthRowValue;
        this.secondRowLayout = secondRowLayout;
        this.secondRowValue = secondRowValue;
        this.thirdRowContainer = thirdRowContainer;
        this.thirdRowLayout = thirdRowLayout;
        this.thirdRowValue = thirdRowValue;
    }
}
