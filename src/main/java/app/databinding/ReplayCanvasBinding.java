/*
 * Builds the replay canvas views with their zoom and reset controls. Twelve ids fill slots 1 to
 * 12. The private constructor passes slots 0, 2 and 8 and the wrapped stub to DualPanelBinding,
 * and keeps the zoom buttons, reset controls and text views only in locals. After super() it sets
 * contentBinding.c to this binding. a() resets dirtyFlags and then calls c() on contentBinding.b
 * when that is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;

/**
 * Binding for the replay canvas. The view stub in slot 1 is wrapped in ViewStubProxy before it reaches the
 * base.
 */
public final class ReplayCanvasBinding extends DualPanelBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.replay_view_stub, 1);
        sViewsWithIds.put(R.id.canvas_view, 2);
        sViewsWithIds.put(R.id.zoom_ratio_text, 3);
        sViewsWithIds.put(R.id.rotate_angle_text, 4);
        sViewsWithIds.put(R.id.reset_canvas_container, 5);
        sViewsWithIds.put(R.id.icon_reset_canvas, 6);
        sViewsWithIds.put(R.id.reset_canvas_text, 7);
        sViewsWithIds.put(R.id.drawing_zoom_layout, 8);
        sViewsWithIds.put(R.id.drawing_dex_zoom_in_button, 9);
        sViewsWithIds.put(R.id.drawing_dex_zoom_in_button_icon, 10);
        sViewsWithIds.put(R.id.drawing_dex_zoom_out_button, 11);
        sViewsWithIds.put(R.id.drawing_dex_zoom_out_button_icon, 12);
    }

    // Maps the layout's views once and passes them on.
    public ReplayCanvasBinding(android.view.View root) {
        // 13 slots. Slot 0 is passed as leftPanel; slots 1 to 12 come from sViewsWithIds.
        this(root, ViewDataBinding.h(root, 13, null, sViewsWithIds));
    }

    private ReplayCanvasBinding(android.view.View root, Object[] bindings) {
        // Arguments are not in slot order: slots 0, 2 and 8 come first, and the proxy built from
        // slot 1 comes last.
        super(null, root, ((RelativeLayout) bindings[0]), ((RelativeLayout) bindings[2]), ((LinearLayout) bindings[8]),
                new ViewStubProxy(((ViewStub) bindings[1]))
        );
        // Nine views, from slots 3 to 7 and 9 to 12, are cast only into locals and are not kept by
        // this binding.
        FrameLayout zoomInButton = (FrameLayout) bindings[9];
        ImageView zoomInButtonIcon = (ImageView) bindings[10];
        FrameLayout zoomOutButton = (FrameLayout) bindings[11];
        ImageView zoomOutButtonIcon = (ImageView) bindings[12];
        ImageView resetCanvasIcon = (ImageView) bindings[6];
        LinearLayout resetCanvasContainer = (LinearLayout) bindings[5];
        TextView resetCanvasText = (TextView) bindings[7];
        TextView rotateAngleText = (TextView) bindings[4];
        TextView zoomRatioText = (TextView) bindings[3];
        leftPanel.setTag(null);
        // Needs super() to have run first, since contentBinding is a field read from the base.
        contentBinding.c = this;

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
    @Override
    public final void a() {
        synchronized(this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
        }
        {
            // Read into a local so the null test and the c() call see the same value.
            vellalor.databinding.ViewDataBinding contentBinding_Binding = this.contentBinding.b;
            if(contentBinding_Binding!= null){
                contentBinding_Binding.c();
            }
        }
    }
    @Override
    public final boolean e(){
        synchronized(this) {
            if(this.dirtyFlags!= 0 ){
                return true;
            }
        }

        return false;
    }
    @Override
    public final void f(){
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }

        i();
    }
    /**
     * Starts at -1, so e() is true until a() runs; the constructor's f() sets it to 1 first.
     */
    public long dirtyFlags = - 1;
}
