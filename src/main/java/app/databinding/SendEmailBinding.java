/*
 * Builds a view binding for a NestedScrollView screen holding a TextView, a WinsetEditTextLayout,
 * a button and a send-again TextView in slots 1 to 4 of a 5-slot array from ViewDataBinding.h. The
 * private constructor passes the button, edit layout, send-again text and first text, in that
 * order, to EditTextBinding. It then tags root with this binding and calls f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetEditTextLayout;

import androidx.core.widget.NestedScrollView;
import vellalor.databinding.ViewDataBinding;

public final class SendEmailBinding extends EditTextBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.text_view, 1);
        viewIndexMap.put(R.id.edit_text, 2);
        viewIndexMap.put(R.id.button, 3);
        viewIndexMap.put(R.id.sendEmailAgain, 4);
    }

    public SendEmailBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 5, null, viewIndexMap));
    }

    private SendEmailBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3], (WinsetEditTextLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        ((NestedScrollView) bindings[0]).setTag(null);
        // View.setTag(int, Object) needs a resource id as its key and throws
        // IllegalArgumentException for other keys.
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
