/*
 * Binds an image crop screen with 19 slots: 18 ids plus the LinearLayout root at slot 0. The
 * constructor passes twelve of them to ReportInputState: the rotate and flip icons, the free,
 * ratio, png and jpg text views, and the crop drawing layout. A single dirty flag, raised by
 * invalidateAll and cleared by executeBindings, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;

public final class CropImageBinding extends ReportInputState {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.edit_app_bar, 1);
        viewsWithIds.put(R.id.crop_drawing_layout, 2);
        viewsWithIds.put(R.id.option_layout, 3);
        viewsWithIds.put(R.id.free, 4);
        viewsWithIds.put(R.id.ratio1, 5);
        viewsWithIds.put(R.id.ratio2, 6);
        viewsWithIds.put(R.id.ratio3, 7);
        viewsWithIds.put(R.id.ratio4, 8);
        viewsWithIds.put(R.id.png_image, 9);
        viewsWithIds.put(R.id.jpg_image, 10);
        viewsWithIds.put(R.id.edit_layout, 11);
        viewsWithIds.put(R.id.button_container, 12);
        viewsWithIds.put(R.id.clockwise_rotate_image, 13);
        viewsWithIds.put(R.id.counterclockwise_rotate_image, 14);
        viewsWithIds.put(R.id.reverse_left_right_image, 15);
        viewsWithIds.put(R.id.reverse_up_down_image, 16);
        viewsWithIds.put(com.pridelor.data.R.id.image, 17);
        viewsWithIds.put(R.id.CropImageView, 18);
    }

    public CropImageBinding(View view) {
        // The size 19 must exceed the highest slot, 18, which is R.id.CropImageView; adding an id
        // at slot 19 means raising this number.
        this(view, h(view, 19, null, viewsWithIds));
    }

    private CropImageBinding(View view, Object[] bindings) {
        // Seven arguments are TextViews and four are ImageViews, and jpg (slot 10) is passed
        // before png (slot 9). A reordered call would therefore compile yet bind the wrong views.
        super(null, view, (ImageView) bindings[13], (ImageView) bindings[14], (RelativeLayout) bindings[2],
                (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[15],
                (ImageView) bindings[16]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs after the tag is set, leaving the flag at 1 so hasPendingBindings is true until
        // executeBindings resets it to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
