/*
 * Wires an eleven-slot view array, keyed by the id table below, into CheckableListBaseBinding. The
 * superclass receives three WinsetAnimatedCheckBox views, the bottom Button, a divider and two
 * spacer views, and the root ConstraintLayout with its contents LinearLayout. The root's plain tag
 * is cleared, and the root is tagged with this binding before f() marks it dirty. e() and a() then
 * read and clear that flag under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AgreementBinding extends CheckableListBaseBinding  {


    /**
     * title and bottom_button take their ids from com.pridelor.data.R; the rest come from
     * com.privivik.pen.R.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.scroll_view_contents, 2);
        sViewsWithIds.put(R.id.space1, 3);
        sViewsWithIds.put(com.pridelor.data.R.id.title, 4);
        sViewsWithIds.put(R.id.space2, 5);
        sViewsWithIds.put(R.id.turkey_agreement_checkbox, 6);
        sViewsWithIds.put(R.id.age_agreement_checkbox, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.agree_all_checkbox, 9);
        sViewsWithIds.put(com.pridelor.data.R.id.bottom_button, 10);
    }

    public AgreementBinding(View root) {
        // Eleven slots cover indices 0 to 10; slot 0 is the root and has no entry in the id table.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 11, null, sViewsWithIds));

    }
    private AgreementBinding(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 7
        // (age_agreement_checkbox) comes first and slot 6 (turkey_agreement_checkbox) last. A
        // reordered call would still compile, because several arguments share a type.
        super(null, root
                , (WinsetAnimatedCheckBox) bindings[7]
                , (WinsetAnimatedCheckBox) bindings[9]
                , (Button) bindings[10]
                , (View) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
                , (View) bindings[5]
                , (WinsetAnimatedCheckBox) bindings[6]
                );
        ScrollView _boundView = (ScrollView) bindings[1];
        TextView _boundView2 = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Keyed tag on the root, so code with only the root view can fetch this binding through
        // getTag.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Called last, so the flag is 1 once the constructor returns.
        f();
    }


    /**
     * Stores the dirty value 1 under the lock, then calls i() after the lock is released.
     */
    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        i();
    }

    /**
     * Returns true exactly while mDirtyFlags is nonzero.
     */
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }


    /**
     * Clears the flag, after which e() returns false until the next f().
     */
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
