/*
 * Maps a blocked-user row layout onto typed fields: the slot numbers in viewIds match the indices
 * read from the array returned by h, so those entries become the TextView and Button passed to the
 * base class, and slot 0 becomes its LinearLayout. mDirtyFlags is read and written only under this
 * object's lock. The constructor sets it to -1, f() sets it to 1, a() sets it to 0, and e()
 * reports any nonzero value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class BlockedUserBinding extends AbstractButtonBinding {

    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.blockeduser_textview, 1);
        viewIds.put(R.id.unblock, 2);
    }

    public BlockedUserBinding(View root) {
        // Three slots are requested. Slot 0 has no viewIds entry and is cast to LinearLayout, and
        // slots 1 and 2 come from the table.
        this(root, ViewDataBinding.h(root, 3, null, viewIds));
    }

    private BlockedUserBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[0], (TextView) bindings[1], (Button) bindings[2]);
        this.mDirtyFlags = -1L;
        this.blockedContainer.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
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
            this.mDirtyFlags = 1L;
        }
        i();
    }
}
