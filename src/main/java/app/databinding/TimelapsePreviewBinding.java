/*
 * Binds a timelapse preview panel. Eight ids fill slots 1 to 8, and ViewDataBinding.h gets 9
 * slots. The private constructor hands the progress bar, refresh button, two text views and the
 * TextureView to TexturePreviewBinding, casts the title, close icon and refresh background into
 * unused locals, and clears the tag of slot 0, a ScrollView. The flag methods only set, test and
 * clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class TimelapsePreviewBinding extends TexturePreviewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_title, 1);
        sViewsWithIds.put(R.id.preview_close_button_icon, 2);
        sViewsWithIds.put(R.id.timelapse_preview, 3);
        sViewsWithIds.put(R.id.refresh_preview_btn_bg, 4);
        sViewsWithIds.put(R.id.refresh_preview_btn, 5);
        sViewsWithIds.put(R.id.preview_progressbar, 6);
        sViewsWithIds.put(R.id.total_time_text, 7);
        sViewsWithIds.put(R.id.size_file_text, 8);
    }

    // Maps the layout's views once and passes them on.
    public TimelapsePreviewBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 9, null, sViewsWithIds));
    }

    private TimelapsePreviewBinding(android.view.View root, Object[] bindings) {
        // Arguments follow the base's parameter order, slots 6, 5, 8, 3 and 7, so the size text
        // from slot 8 comes before the TextureView and the total time text comes last.
        super(null, root, ((ProgressBar) bindings[6]), ((ImageView) bindings[5]), ((TextView) bindings[8]), ((TextureView) bindings[3]), ((TextView) bindings[7])
        );
        ImageView closeButtonIcon = (ImageView) bindings[2];
        TextView previewTitle = (TextView) bindings[1];
        FrameLayout refreshButtonBackground = (FrameLayout) bindings[4];
        ((ScrollView) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
    @Override
    public final void a() {
        synchronized(this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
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
            this.dirtyFlags = 1;
        }

        i();
    }
    /**
     * Holds -1 until f() in the constructor sets it to 1; a() then clears it to 0.
     */
    public long dirtyFlags = - 1;
}
