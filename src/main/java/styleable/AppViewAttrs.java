package styleable;

import com.privivik.pen.R;

/**
 * The attribute arrays of the app's own views. Each array's order sets the index at which its
 * attribute is read.
 */
public abstract class AppViewAttrs {
    // roundedCorners
    public static final int[] ROUNDED_CORNERS = {R.attr.roundedCorners};
    // top-left, bottom-left, all corners, top-right, bottom-right
    public static final int[] ROUNDED_CORNER_IMAGE_LAYOUT = {R.attr.topLeftRadius, R.attr.bottomLeftRadius, R.attr.radius,
            R.attr.topRightRadius, R.attr.bottomRightRadius};
    // item width, columns, corner radius, artwork ratio, margin
    public static final int[] THUMBNAIL_LIST = {R.attr.itemWidth, R.attr.numColumns, R.attr.cornerRadius, R.attr.artworkRatio,
            R.attr.thumbnailMargin};
    public static final int[] MENTION_TEXT_VIEW = {R.attr.caseInsensitive};
    // color, size
    public static final int[] roundCorner = {R.attr.cornerColor, R.attr.cornerSize};
    // RecyclerView's attributes; the layout manager's class name is read at 9
    public static final int[] EX_RECYCLER_VIEW = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.spanCount, R.attr.layoutManager, R.attr.reverseLayout,
            R.attr.stackFromEnd};
    // icon, label
    public static final int[] ATTRS = {R.attr.icon, R.attr.label};
    public static final int[] colorPickerView = {R.attr.rectIndicatorRadius, R.attr.wheelIndicatorRadius,
            R.attr.wheelIndicatorPressedRadius, R.attr.maxSize, R.attr.rectIndicatorSmallRadius,
            R.attr.rectIndicatorLargeRadius, R.attr.ringStrokeWidth};
    // max height, max width
    public static final int[] brushViewLayout = {R.attr.maxHeight, R.attr.maxWidth};
    // text size, text color, stroke color, stroke width
    public static final int[] STROKE_TEXT_VIEW = {android.R.attr.textSize, android.R.attr.textColor, R.attr.strokeColor,
            R.attr.strokeWidth};
}
