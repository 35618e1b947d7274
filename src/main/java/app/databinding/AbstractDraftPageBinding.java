/*
 * Abstract holder for a draft page item: a root RelativeLayout, a CardView, a
 * RoundedCornerImageLayout thumbnail and two TextViews, dateInfo and timeInfo. The constructor
 * keeps each of these in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractDraftPageBinding extends ViewDataBinding {
    public final TextView dateInfo;
    public final TextView timeInfo;
    public final RoundedCornerImageLayout thumbnail;
    public final CardView pageCard;
    public final RelativeLayout rootLayout;

    /**
     * dateInfo comes before timeInfo and both are TextViews, so exchanging them compiles but swaps
     * their texts; DraftPageBinding passes slots 4 and 5 here.
     */
    public AbstractDraftPageBinding(
            Object _bindingComponent,
            View _root,
            RelativeLayout rootLayout,
            TextView dateInfo, TextView timeInfo, CardView pageCard,
            RoundedCornerImageLayout thumbnail
            ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.dateInfo = dateInfo;
        this.timeInfo = timeInfo;
        this.thumbnail = thumbnail;
        this.pageCard = pageCard;
    }
}
