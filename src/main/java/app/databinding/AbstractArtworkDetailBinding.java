/*
 * Abstract holder that keeps the views of an artwork detail layout in public final fields,
 * including a nested ArtworkDetailBaseBinding named userHeader, so callers can reach them without
 * looking them up. A concrete subclass builds the views and passes them to the one constructor,
 * which assigns each field once and never checks for or replaces null arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talriren.pen.ui.artwork.LockableScrollView;
import com.talriren.pen.ui.widget.RoundedCornersImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractArtworkDetailBinding extends ViewDataBinding {
    public final LockableScrollView contentScroll;
    public final FrameLayout bottomFrame;
    public final LinearLayout statsLayout;
    public final TextView commentCountText;
    public final LinearLayout mainLayout;
    public final ScrollView tagsScroll;
    public final LinearLayout tagsLayout;
    public final RelativeLayout headerLayout;
    public final RoundedCornersImageView artworkImage;
    public final TextView titleText;
    public final TextView dateText;
    public final LinearLayout actionLayout;
    public final ScrollView detailScroll;
    public final ArtworkDetailBaseBinding userHeader;

    /**
     * Parameters come in a different order from the field declarations, so a subclass must follow
     * this signature, not the field list; mainLayout is the first view parameter but the fifth
     * field declared. titleText and dateText are both TextViews and sit side by side, so swapping
     * them still compiles but puts each text in the other view.
     */
    public AbstractArtworkDetailBinding(
            Object _bindingComponent,
            View _root,
            LinearLayout mainLayout,
            RoundedCornersImageView artworkImage, RelativeLayout headerLayout,
            ScrollView detailScroll, ArtworkDetailBaseBinding userHeader,
            LinearLayout tagsLayout, ScrollView tagsScroll, TextView titleText,
            TextView dateText, LinearLayout statsLayout, FrameLayout bottomFrame,
            LinearLayout actionLayout, LockableScrollView contentScroll,
            TextView commentCountText) {
        // Unlike most bases in this package, which pass 0 to the superclass, this one passes 1, as
        // AbstractLiveDrawingDetailBinding also does.
        super(_bindingComponent, _root, 1);
        this.mainLayout = mainLayout;
        this.artworkImage = artworkImage;
        this.headerLayout = headerLayout;
        this.detailScroll = detailScroll;
        this.userHeader = userHeader;
        this.tagsLayout = tagsLayout;
        this.tagsScroll = tagsScroll;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statsLayout = statsLayout;
        this.bottomFrame = bottomFrame;
        this.actionLayout = actionLayout;
        this.contentScroll = contentScroll;
        this.commentCountText = commentCountText;
    }
}
