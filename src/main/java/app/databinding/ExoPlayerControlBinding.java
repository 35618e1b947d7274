/*
 * Gives typed access to a player control bar laid out in seven slots, where only the root
 * LinearLayout goes to ExoPlayerControlBaseBinding. The public constructor gets the slot array
 * from ViewDataBinding.h. The private one casts the six control slots, clears the base's
 * controlLayout tag, stores itself on the view and calls f(). a, e and f follow the same flag
 * pattern as the other concrete bindings, and f ends with i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import vellalor.databinding.ViewDataBinding;

public final class ExoPlayerControlBinding extends ExoPlayerControlBaseBinding {
    /**
     * The five player control ids fill slots 1 to 5 and the speed button fills slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.exo_play, 1);
        sparseIntArray.put(R.id.exo_pause, 2);
        sparseIntArray.put(R.id.exo_position, 3);
        sparseIntArray.put(R.id.exo_progress, 4);
        sparseIntArray.put(R.id.exo_duration, 5);
        sparseIntArray.put(R.id.button_play_speed, 6);
    }

    public ExoPlayerControlBinding(View view) {
        // 7 is the root plus six mapped ids; null means no include table.
        this(view, ViewDataBinding.h(view, 7, null, sViewsWithIds));
    }

    private ExoPlayerControlBinding(View view, Object[] bindings) {
        // Only slot 0 goes up. The local casts still check types: slot 4 must be a DefaultTimeBar
        // and slots 1, 2 and 6 ImageButtons, or a ClassCastException is thrown.
        super(null, view, (LinearLayout) bindings[0]);
        ImageButton playSpeedButton = (ImageButton) bindings[6];
        LinearLayout layout = (LinearLayout) bindings[0];
        TextView durationText = (TextView) bindings[5];
        ImageButton pauseButton = (ImageButton) bindings[2];
        ImageButton playButton = (ImageButton) bindings[1];
        TextView positionText = (TextView) bindings[3];
        DefaultTimeBar progressBar = (DefaultTimeBar) bindings[4];
        this.mDirtyFlags = -1;
        this.controlLayout.setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        // True from construction, since f() leaves the flags at 1, until a() resets them to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            // The flag write is locked; the i() call after it is not.
            this.mDirtyFlags = 1;
        }
        i();
    }
}
