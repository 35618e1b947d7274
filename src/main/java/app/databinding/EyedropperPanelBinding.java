/*
 * Builds a view binding for an eyedropper panel under a FrameLayout root. The panel has a marker
 * with a color ring, a handle, a zoomable image, add, clear, close and eyedropper buttons, and
 * resize layouts. The public constructor gets an 18-slot array from ViewDataBinding.h using
 * viewIndexMap. The private constructor passes fourteen slots to DrawingReferenceBinding and casts
 * the remaining three for type checks. It then tags root with this binding and calls f().
 * dirtyFlags is read and written only under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.ZoomableImageView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomMultiColorRing;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public final class EyedropperPanelBinding extends DrawingReferenceBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Stays nonzero from construction until a() runs, and e() reports any nonzero value, so both
     * -1 and 1 count as dirty.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.eyedropper_marker, 1);
        viewIndexMap.put(R.id.eyedropper_ring, 2);
        viewIndexMap.put(R.id.eyedropper_plus, 3);
        // Ids 4 and 9 come from com.pridelor.data.R and the rest from the app R; SparseIntArray.put
        // replaces a duplicate key, so all seventeen ids must differ.
        viewIndexMap.put(com.pridelor.data.R.id.layout, 4);
        viewIndexMap.put(R.id.handle, 5);
        viewIndexMap.put(R.id.handle_image, 6);
        viewIndexMap.put(R.id.inner_layout, 7);
        viewIndexMap.put(R.id.image_layout, 8);
        viewIndexMap.put(com.pridelor.data.R.id.image_view, 9);
        viewIndexMap.put(R.id.left_button_layout, 10);
        viewIndexMap.put(R.id.eyedropper_button, 11);
        viewIndexMap.put(R.id.add_button, 12);
        viewIndexMap.put(R.id.clear_button, 13);
        viewIndexMap.put(R.id.right_button_layout, 14);
        viewIndexMap.put(R.id.close_button, 15);
        viewIndexMap.put(R.id.resize_layout, 16);
        viewIndexMap.put(R.id.resize_touch_layout, 17);
    }

    public EyedropperPanelBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 18, null, viewIndexMap));
    }

    private EyedropperPanelBinding(Object bindingComponent, View root, Object[] bindings) {
        // The first four arguments are the add, clear, close and eyedropper buttons, from slots
        // 12, 13, 15 and 11. All four are cast to ImageView, so swapping them compiles without
        // error.
        super(bindingComponent, root, (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[15], (ImageView) bindings[11], (RelativeLayout) bindings[1], (CustomMultiColorRing) bindings[2], (FrameLayout) bindings[5], (ZoomableImageView) bindings[9], (FrameLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[10], (FrameLayout) bindings[16], (FrameLayout) bindings[17], (FrameLayout) bindings[14]);
        // type checks for views the base binding does not keep
        ImageView eyedropperPlus = (ImageView) bindings[3];
        ImageView handleImage = (ImageView) bindings[6];
        // image_layout in slot 8 must be a CardView, while image_view in slot 9 is cast to
        // ZoomableImageView for the base constructor.
        CardView imageLayout = (CardView) bindings[8];
        ((FrameLayout) bindings[0]).setTag(null);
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
