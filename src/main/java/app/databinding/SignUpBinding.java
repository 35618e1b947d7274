/*
 * Gives typed access to a sign-up form laid out in ten slots under a ScrollView root. The public
 * constructor gets the slot array from ViewDataBinding.h. The private one passes seven slots to
 * EditProfileBinding and also casts the username layout and user icon locally. It then clears the
 * root tag, stores itself on the view and calls f(). a, e and f handle mDirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetEditTextLayout;

import vellalor.databinding.ViewDataBinding;

public final class SignUpBinding extends EditProfileBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Nine ids fill slots 1 to 9 in layout order; slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.info_layout, 1);
        sparseIntArray.put(R.id.profile_image, 2);
        sparseIntArray.put(R.id.username_layout, 3);
        sparseIntArray.put(R.id.user_icon, 4);
        sparseIntArray.put(R.id.username, 5);
        sparseIntArray.put(R.id.email_layout, 6);
        sparseIntArray.put(R.id.email, 7);
        sparseIntArray.put(R.id.agreement_text, 8);
        sparseIntArray.put(R.id.continue_button, 9);
    }

    public SignUpBinding(View view) {
        // 10 is the root plus nine mapped ids; null means no include table.
        this(view, ViewDataBinding.h(view, 10, null, sViewsWithIds));
    }

    private SignUpBinding(View view, Object[] bindings) {
        // The base receives slots 8 agreement text, 9 continue button, 7 email field, 6 email
        // layout, 1 info layout, 2 profile image and 5 username field. The two
        // WinsetEditTextLayouts, email then username, and the two LinearLayouts compile if
        // swapped, so this order must be kept.
        super(null, view, (TextView) bindings[8], (Button) bindings[9], (WinsetEditTextLayout) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (RoundedAvatarImageView) bindings[2], (WinsetEditTextLayout) bindings[5]);
        TextView agreementText = (TextView) bindings[8];
        Button continueButton = (Button) bindings[9];
        WinsetEditTextLayout email = (WinsetEditTextLayout) bindings[7];
        LinearLayout emailLayout = (LinearLayout) bindings[6];
        LinearLayout infoLayout = (LinearLayout) bindings[1];
        RoundedAvatarImageView profileImage = (RoundedAvatarImageView) bindings[2];
        ImageView userIcon = (ImageView) bindings[4];
        WinsetEditTextLayout username = (WinsetEditTextLayout) bindings[5];
        LinearLayout usernameLayout = (LinearLayout) bindings[3];
        this.mDirtyFlags = -1;
        ((ScrollView) bindings[0]).setTag((Object) null);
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
        // Trace: f() during construction sets 1, so this is true until a() sets 0.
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
            // The flag is set under the lock; i() runs after it is released.
            this.mDirtyFlags = 1;
        }
        i();
    }
}
