/*
 * Builds a view binding for a crop-and-rotate layout under a LinearLayout root: a CropImageView,
 * four rotate or flip ImageButtons, an opacity SeslSeekBar with its progress text, and the layouts
 * around them. The public constructor gets a 17-slot array from ViewDataBinding.h using
 * viewIndexMap. The private constructor hands six of the sixteen mapped views to
 * SeekBarControlsBinding and casts the other ten only to check their types. It then tags root with
 * this binding and calls f(). dirtyFlags is the sole instance state, guarded by this object's
 * monitor in a(), e() and f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import vellalor.appcompat.widget.SeslSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class CropEditBinding extends SeekBarControlsBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.edit_app_bar, 1);
        viewIndexMap.put(R.id.photo_drawing_layout, 2);
        viewIndexMap.put(R.id.option_layout, 3);
        viewIndexMap.put(R.id.edit_layout, 4);
        viewIndexMap.put(R.id.opacity_layout, 5);
        viewIndexMap.put(R.id.opacity_title, 6);
        viewIndexMap.put(R.id.seek_bar_progress_text, 7);
        viewIndexMap.put(R.id.seek_bar_opacity, 8);
        viewIndexMap.put(R.id.button_container, 9);
        viewIndexMap.put(R.id.clockwise_rotate_image, 10);
        viewIndexMap.put(R.id.counterclockwise_rotate_image, 11);
        viewIndexMap.put(R.id.reverse_left_right_image, 12);
        viewIndexMap.put(R.id.reverse_up_down_image, 13);
        viewIndexMap.put(R.id.test_constraint, 14);
        // This id comes from a second R class and must differ from every app R id here, because
        // SparseIntArray.put keeps only the last index for a repeated key.
        viewIndexMap.put(com.pridelor.data.R.id.image, 15);
        viewIndexMap.put(R.id.CropImageView, 16);
    }

    public CropEditBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 17, null, viewIndexMap));
    }

    private CropEditBinding(Object bindingComponent, View root, Object[] bindings) {
        // The first four arguments are slots 10 to 13 in order: clockwise, counterclockwise,
        // left-right and up-down. Slot 8, the seek bar, comes next, before slot 7, its progress
        // text.
        super(bindingComponent, root, (ImageButton) bindings[10], (ImageButton) bindings[11], (ImageButton) bindings[12], (ImageButton) bindings[13], (SeslSeekBar) bindings[8], (TextView) bindings[7]);
        // type checks for views the base binding does not keep
        CropImageView cropImageView = (CropImageView) bindings[16];
        LinearLayout buttonContainer = (LinearLayout) bindings[9];
        View editAppBar = (View) bindings[1];
        LinearLayout editLayout = (LinearLayout) bindings[4];
        // Slot 15 is mapped from the image id but must be a FrameLayout, or construction fails
        // with ClassCastException.
        FrameLayout imageFrame = (FrameLayout) bindings[15];
        RelativeLayout opacityLayout = (RelativeLayout) bindings[5];
        TextView opacityTitle = (TextView) bindings[6];
        LinearLayout optionLayout = (LinearLayout) bindings[3];
        RelativeLayout photoDrawingLayout = (RelativeLayout) bindings[2];
        ConstraintLayout testConstraint = (ConstraintLayout) bindings[14];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        i();
    }
}
