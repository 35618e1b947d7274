/*
 * Binds the policy layout. viewIds numbers the two policy texts, two dividers and the check box as
 * slots 1 to 5. The constructor reads slot 0 as the outer ScrollView and clears its tag. Binding
 * state is one lock-guarded long, set to 1 by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import vellalor.databinding.ViewDataBinding;

public final class PolicyBinding extends AbstractPolicyBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 but is set to 1 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.top_policy, 1);
        viewIds.put(R.id.divider1, 2);
        viewIds.put(R.id.bottom_policy, 3);
        viewIds.put(R.id.divider2, 4);
        // check_box is taken from com.pridelor.data.R while the other four ids come from
        // com.privivik.pen.R.
        viewIds.put(com.pridelor.data.R.id.check_box, 5);
    }

    public PolicyBinding(View root) {
        // 6 is one more than the largest viewIds index, 5.
        this(root, ViewDataBinding.h(root, 6, null, viewIds));
    }

    private PolicyBinding(View root, Object[] bindings) {
        // top_policy (slot 1) becomes messageText and bottom_policy (slot 3) becomes termsText;
        // divider1 becomes termsDivider and divider2 becomes ageDivider. Renaming or moving these
        // ids in the layout means updating this mapping as well.
        super(null, root, (TextView) bindings[3], (WinsetAnimatedCheckBox) bindings[5], (View) bindings[2],
                (View) bindings[4], (TextView) bindings[1]);
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Called only after the flag is set under the lock.
        requestRebind();
    }

}
