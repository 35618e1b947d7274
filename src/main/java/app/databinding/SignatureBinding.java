/*
 * Binds the signature screen. Eight ids map to slots 1 to 8, and the constructor passes seven of
 * them to AbstractSignatureBinding, while the RelativeLayout root in slot 0 is only cast. After
 * the tag is set, invalidateAll raises the dirty flag, which stays nonzero until executeBindings
 * resets it, and hasPendingBindings reports exactly that.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.privivik.pen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.ui.common.SignatureEditor;
import com.talriren.pen.winset.WinsetDescription;

import androidx.cardview.widget.CardView;

public final class SignatureBinding extends AbstractSignatureBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.signature_layout_scrollview, 1);
        viewsWithIds.put(R.id.signature_layout, 2);
        viewsWithIds.put(R.id.signature_info_layout, 3);
        viewsWithIds.put(R.id.description, 4);
        viewsWithIds.put(R.id.signature_editor_layout, 5);
        viewsWithIds.put(R.id.signature_editor, 6);
        viewsWithIds.put(R.id.delete_signature_btn, 7);
        viewsWithIds.put(R.id.bottom_bar, 8);
    }

    public SignatureBinding(View view) {
        // The size 9 covers slots 0 through 8.
        this(view, h(view, 9, null, viewsWithIds));
    }

    private SignatureBinding(View view, Object[] bindings) {
        // The casts follow AbstractSignatureBinding's parameter order, not slot order. For
        // example, slot 8 comes first as the BottomNavigationView and slot 1 comes last as the
        // ScrollView.
        super(null, view, (BottomNavigationView) bindings[8], (Button) bindings[7], (WinsetDescription) bindings[4],
                (SignatureEditor) bindings[6], (CardView) bindings[5], (LinearLayout) bindings[3],
                (ScrollView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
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
            // hasPendingBindings compares this value only with 0, so 1 simply marks the binding
            // dirty until executeBindings runs.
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
