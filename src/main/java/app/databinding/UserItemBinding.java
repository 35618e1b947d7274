/*
 * Gives typed access to a five-slot user list item whose ConstraintLayout root is the only view
 * passed to UserItemBaseBinding. The icon, avatar, username and signature slots are cast locally.
 * The constructor clears the root tag, stores itself on the view and calls f(), and a, e and f
 * only handle mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.pridelor.data.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class UserItemBinding extends UserItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // R.id.icon resolves through the imported com.pridelor.data.R. The other ids are qualified
        // with com.privivik.pen.R.
        sparseIntArray.put(R.id.icon, 1);
        sparseIntArray.put(com.privivik.pen.R.id.avatar, 2);
        sparseIntArray.put(com.privivik.pen.R.id.username, 3);
        sparseIntArray.put(com.privivik.pen.R.id.signature, 4);
    }

    public UserItemBinding(View view) {
        // 5 is the root plus four mapped ids; null means no include table.
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
    }

    private UserItemBinding(View view, Object[] bindings) {
        // Only slot 0 goes up; slot 4 must still be a LoadingImageLayout and slot 3 a TextView, or
        // the local casts throw ClassCastException.
        super(null, view, (ConstraintLayout) bindings[0]);
        RoundedAvatarImageView avatar = (RoundedAvatarImageView) bindings[2];
        ImageView icon = (ImageView) bindings[1];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        LoadingImageLayout signature = (LoadingImageLayout) bindings[4];
        TextView username = (TextView) bindings[3];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) this.itemLayout).setTag((Object) null);
        // The tag key comes from the imported R.
        view.setTag(R.id.dataBinding, this);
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
        // True while the flags are nonzero, which is from construction until a() runs.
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
            // Sets 1 under the lock, then calls i() outside it.
            this.mDirtyFlags = 1;
        }
        i();
    }
}
