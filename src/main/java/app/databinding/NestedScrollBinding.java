/*
 * Binds a NestedScrollView layout that holds a text view and a button, both handed to
 * ButtonTextBindingBase, while the root in slot 0 is only cast. The dirty flag is 1 after
 * invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollBinding extends ButtonTextBindingBase {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.text_view, 1);
        viewsWithIds.put(R.id.button, 2);
    }

    public NestedScrollBinding(View view) {
        // The size 3 covers the root plus slots 1 and 2.
        this(view, h(view, 3, null, viewsWithIds));
    }

    private NestedScrollBinding(View view, Object[] bindings) {
        // The argument order differs from the other bindings: the view comes first and null last,
        // and the button (slot 2) precedes the text view (slot 1).
        super(view, (Button) bindings[2], (TextView) bindings[1], null);
        ((NestedScrollView) bindings[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last, so hasPendingBindings stays true until executeBindings resets the flag.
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
