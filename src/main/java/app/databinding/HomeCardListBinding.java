/*
 * Binds a home card list layout mapped into five entries: viewIds numbers a title layout, a title,
 * a button and an ExRecyclerView from 1 to 4, and entry 0 is a ConstraintLayout. The constructor
 * passes the title, the title layout and the list to AbstractExRecyclerBinding, with null as the
 * last argument. It then tags the root with this binding and marks it dirty through f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class HomeCardListBinding extends AbstractExRecyclerBinding {

    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.home_card_title_layout, 1);
        viewIds.put(R.id.home_card_title, 2);
        viewIds.put(R.id.home_card_all_button, 3);
        viewIds.put(R.id.home_coloring_page_list, 4);
    }

    public HomeCardListBinding(View root) {
        this(root, ViewDataBinding.h(root, 5, null, viewIds));
    }

    private HomeCardListBinding(View root, Object[] bindings) {
        // Arguments go in base-constructor order: title (2), title layout (1), list (4).
        super(root, (TextView) bindings[2], (ConstraintLayout) bindings[1], (ExRecyclerView) bindings[4], null);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
