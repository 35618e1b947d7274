/*
 * Binds an image-editing layout. The static map gives each view id a slot, and the constructor
 * casts the slots and passes the button row, two rotate buttons, a frame and a loading image view
 * to EditImageLayoutBinding. The dirty flag follows the lock-guarded pattern used here: f() marks
 * it and calls i(), e() reports whether it is non-zero, and a() resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditImageBinding extends EditImageLayoutBinding {

    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        // Slots 1 through 6 are registered, and slot 0 is the root ConstraintLayout. image_view is
        // keyed from com.pridelor.data.R.
        sViewsWithIds.put(R.id.button_container, 4);
        sViewsWithIds.put(R.id.clockwise_rotate_image, 5);
        sViewsWithIds.put(R.id.counterclockwise_rotate_image, 6);
        sViewsWithIds.put(R.id.edit_app_bar, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(com.pridelor.data.R.id.image_view, 3);
    }

    public EditImageBinding(View view) {
        this(view, vellalor.databinding.ViewDataBinding.h(view, 7, null, viewsWithIds));
    }

    private EditImageBinding(View view, Object[] views) {
        // The superclass assigns fields by parameter position. Slot 5 (clockwise_rotate_image)
        // therefore becomes rotateLeftButton, and slot 6 (counterclockwise_rotate_image) becomes
        // rotateRightButton.
        super(null, view, (LinearLayout) views[4],
                (ImageButton) views[5],
                (ImageButton) views[6],
                (FrameLayout) views[2],
                (LoadingImageView) views[3]);
        LinearLayout buttonLayout = (LinearLayout) views[4];
        ImageButton clockwiseRotateImage = (ImageButton) views[5];
        ImageButton counterclockwiseRotateImage = (ImageButton) views[6];
        View editAppBar = (View) views[1];
        // f() at the end of the constructor replaces this value with 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last, after the binding has been stored on the root view, so the binding starts out
        // marked dirty.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        i();
    }
}
