/*
 * Binds the home screen. Twenty-seven view ids map to slots 1 to 27, slot 0 is the root, and the
 * constructor casts the slots and passes a chosen subset to ColorSketchBindingBase in a fixed
 * order. Shortcuts, circles, button images and button texts each go up as ordered groups, so the
 * order of the arguments, not the ids, decides which superclass field gets which view. The binding
 * then stores itself on the root view, and f() marks it dirty and calls i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.widget.CustomSwipeRefreshLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public final class HomeBinding extends ColorSketchBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        // The puts are sorted by id name, while the slots group related views, so the two orders
        // differ. For example, shortcut1 to shortcut4 sit at slots 6 to 9 and circle1 to circle4
        // at slots 10 to 13.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.button_image_group, 25);
        sViewsWithIds.put(R.id.circle1, 10);
        sViewsWithIds.put(R.id.circle2, 11);
        sViewsWithIds.put(R.id.circle3, 12);
        sViewsWithIds.put(R.id.circle4, 13);
        sViewsWithIds.put(R.id.circle_group, 26);
        sViewsWithIds.put(R.id.drafts_button_img, 17);
        sViewsWithIds.put(R.id.drafts_button_text, 22);
        sViewsWithIds.put(R.id.drawing_button_img, 14);
        sViewsWithIds.put(R.id.drawing_button_text, 19);
        sViewsWithIds.put(R.id.home_recycler_view, 2);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 3);
        sViewsWithIds.put(R.id.photo_drawing_button_img, 15);
        sViewsWithIds.put(R.id.photo_drawing_button_text, 20);
        sViewsWithIds.put(R.id.post_an_image_button_img, 16);
        sViewsWithIds.put(R.id.post_an_image_button_text, 21);
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.shortcut1, 6);
        sViewsWithIds.put(R.id.shortcut2, 7);
        sViewsWithIds.put(R.id.shortcut3, 8);
        sViewsWithIds.put(R.id.shortcut4, 9);
        sViewsWithIds.put(R.id.shortcut_constraint_layout, 4);
        sViewsWithIds.put(R.id.shortcut_empty_view_group, 24);
        sViewsWithIds.put(R.id.shortcut_image_guide_line_bottom, 18);
        sViewsWithIds.put(R.id.shortcut_layout_group, 23);
        sViewsWithIds.put(R.id.shortcut_linear_layout, 5);
        sViewsWithIds.put(R.id.text_group, 27);
    }

    public HomeBinding(View view) {
        // The count 28 covers slot 0 and the mapped slots 1 to 27. A new id needs both a new slot
        // number and a matching count.
        this(view, vellalor.databinding.ViewDataBinding.h(view, 28, null, viewsWithIds));
    }

    private HomeBinding(View view, Object[] views) {
        // Button images are passed as slots 17, 14, 15, 16 and button texts as 22, 19, 20, 21. In
        // each group the drafts button comes first, ahead of drawing, photo drawing and post an
        // image. The last argument is null.
        super(view, (View) views[6], (View) views[7], (View) views[8], (View) views[9], (LinearLayout) views[5], (AppCompatImageView) views[10], (AppCompatImageView) views[11], (AppCompatImageView) views[12],
                (AppCompatImageView) views[13], (AppCompatImageView) views[17], (AppCompatImageView) views[14], (AppCompatImageView) views[15], (AppCompatImageView) views[16],
                (AppCompatTextView) views[22], (AppCompatTextView) views[19], (AppCompatTextView) views[20], (AppCompatTextView) views[21], (ConstraintLayout) views[0],
                (ConstraintLayout) views[4], (Group) views[23], (Group) views[27], (ExRecyclerView) views[2], null);
        // Every cast here runs at construction. If a layout change alters a view's type, such as
        // refresh_layout no longer being a CustomSwipeRefreshLayout or text_group no longer being
        // a Group, construction fails with ClassCastException.
        Group buttonImageGroup = (Group) views[25];
        AppCompatImageView circle1 = (AppCompatImageView) views[10];
        AppCompatImageView circle2 = (AppCompatImageView) views[11];
        AppCompatImageView circle3 = (AppCompatImageView) views[12];
        AppCompatImageView circle4 = (AppCompatImageView) views[13];
        Group circleGroup = (Group) views[26];
        AppCompatImageView draftsButtonImg = (AppCompatImageView) views[17];
        AppCompatTextView draftsButtonText = (AppCompatTextView) views[22];
        AppCompatImageView drawingButtonImg = (AppCompatImageView) views[14];
        AppCompatTextView drawingButtonText = (AppCompatTextView) views[19];
        ConstraintLayout homeLayout = (ConstraintLayout) views[0];
        ExRecyclerView homeRecyclerView = (ExRecyclerView) views[2];
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) views[3];
        AppCompatImageView photoDrawingButtonImg = (AppCompatImageView) views[15];
        AppCompatTextView photoDrawingButtonText = (AppCompatTextView) views[20];
        AppCompatImageView postAnImageButtonImg = (AppCompatImageView) views[16];
        AppCompatTextView postAnImageButtonText = (AppCompatTextView) views[21];
        CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) views[1];
        View shortcut1 = (View) views[6];
        View shortcut2 = (View) views[7];
        View shortcut3 = (View) views[8];
        View shortcut4 = (View) views[9];
        ConstraintLayout shortcutConstraintLayout = (ConstraintLayout) views[4];
        Group shortcutEmptyViewGroup = (Group) views[24];
        Guideline shortcutImageGuideLineBottom = (Guideline) views[18];
        Group shortcutLayoutGroup = (Group) views[23];
        this.mDirtyFlags = -1;
        // contentLayout is a superclass field. Only its plain tag is cleared here; the keyed
        // dataBinding tag is set separately on the passed root view.
        this.contentLayout.setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            // Returns from inside the synchronized block, and the lock is released on either path.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        // Writing under the same lock that e() and a() use means a reader of this non-volatile
        // long sees either the old value or 1, never a half-written value. i() is called only
        // after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        i();
    }
}
