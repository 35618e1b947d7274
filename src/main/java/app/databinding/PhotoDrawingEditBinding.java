/*
 * Maps thirty view ids to slots 1 to 30 of a 31-slot array and hands twenty-one of those views to
 * PhotoCropBaseBinding. Among them are four rotate and flip ImageButtons, two SeslSeekBars with
 * their value texts, contrast and line-colour controls, opacity and sketch layouts, and the sketch
 * image views. The base constructor's parameter order, not index order, decides which slot is read
 * where. Afterwards the constructor clears the tag on the LinearLayout in slot 0, tags the root
 * with this binding and calls f(). From then on f(), e() and a() manage mDirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public final class PhotoDrawingEditBinding extends PhotoCropBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.edit_app_bar, 1);
        VIEW_ID_INDEX.put(R.id.photo_drawing_layout, 2);
        VIEW_ID_INDEX.put(R.id.option_layout, 3);
        VIEW_ID_INDEX.put(R.id.edit, 4);
        VIEW_ID_INDEX.put(R.id.make_sketch, 5);
        VIEW_ID_INDEX.put(R.id.edit_layout, 6);
        VIEW_ID_INDEX.put(R.id.opacity_layout, 7);
        VIEW_ID_INDEX.put(R.id.opacity_title, 8);
        VIEW_ID_INDEX.put(R.id.seekbar_progress_text, 9);
        VIEW_ID_INDEX.put(R.id.seek_bar_opacity, 10);
        VIEW_ID_INDEX.put(R.id.button_container, 11);
        VIEW_ID_INDEX.put(R.id.clockwise_rotate_image, 12);
        VIEW_ID_INDEX.put(R.id.counterclockwise_rotate_image, 13);
        VIEW_ID_INDEX.put(R.id.reverse_left_right_image, 14);
        VIEW_ID_INDEX.put(R.id.reverse_up_down_image, 15);
        VIEW_ID_INDEX.put(R.id.make_sketch_layout, 16);
        VIEW_ID_INDEX.put(R.id.contrast_layout, 17);
        VIEW_ID_INDEX.put(R.id.contrast_title, 18);
        VIEW_ID_INDEX.put(R.id.contrast_percent, 19);
        VIEW_ID_INDEX.put(R.id.seekbar_contrast, 20);
        VIEW_ID_INDEX.put(R.id.line_color_layout, 21);
        VIEW_ID_INDEX.put(R.id.make_sketch_button, 22);
        VIEW_ID_INDEX.put(R.id.contrast, 23);
        VIEW_ID_INDEX.put(R.id.line_color, 24);
        VIEW_ID_INDEX.put(R.id.test_constraint, 25);
        // Unlike its neighbours, this id comes from com.pridelor.data.R, yet its slot 26 still
        // follows the same numbering.
        VIEW_ID_INDEX.put(com.pridelor.data.R.id.image, 26);
        VIEW_ID_INDEX.put(R.id.CropImageView, 27);
        VIEW_ID_INDEX.put(R.id.sketch_image_layout, 28);
        VIEW_ID_INDEX.put(R.id.sketch_image_bg, 29);
        VIEW_ID_INDEX.put(R.id.sketch_image, 30);
    }
    public PhotoDrawingEditBinding(View root) {
        // 31 is one past 30, the largest index in VIEW_ID_INDEX, and the constructor reads that
        // slot as bindings[30].
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 31, null, VIEW_ID_INDEX));
    }
    private PhotoDrawingEditBinding(Object bindingComponent, View root, Object[] bindings) {
        // Each index read here must match the one VIEW_ID_INDEX gives the intended id. For
        // example, bindings[10] is cast to SeslSeekBar because R.id.seek_bar_opacity maps to 10,
        // and bindings[20] because R.id.seekbar_contrast maps to 20. If an index is wrong, a cast
        // to a different class throws ClassCastException, while a mix-up between slots of the same
        // class, such as the two seek bars, silently swaps them.
        super(bindingComponent, root, (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropColorView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (vellalor.appcompat.widget.SeslSeekBar) bindings[10]
            , (vellalor.appcompat.widget.SeslSeekBar) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        i();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
