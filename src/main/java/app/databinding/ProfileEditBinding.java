/*
 * Binds the profile edit screen, which includes a cover image layout as a nested binding.
 * sIncludes registers that include, and sViewsWithIds maps twenty-one ids to slots 3 to 23; both
 * go to ViewDataBinding.h with 24 slots. The private constructor passes twenty slots to
 * SignatureFormBinding, links the nested binding and tags the root. Besides its own dirtyFlags,
 * a() calls spinnerBinding.c(), e() also consults spinnerBinding.e(), and f() calls
 * spinnerBinding.f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.SignatureEditor;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.appcompat.widget.SwitchCompat;
import vellalor.databinding.ViewDataBinding;

public final class ProfileEditBinding extends SignatureFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized 24 to match the slot count passed to ViewDataBinding.h below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        String[] includeLayoutTypes_0 = {"cover_image_layout"};
        // Index 1 and the slot list {2} tie the cover_image_layout include to the constructor's
        // slots: bindings[1] is cast to a FrameLayout and bindings[2] to RoundedImageBinding.
        sIncludes.setIncludes(1, new int[]{2}, includeLayoutTypes_0, new int[]{R.layout.cover_image_layout});
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.profile_editor_scroll_view, 3);
            sViewsWithIds.put(R.id.profile_editor_layout, 4);
            sViewsWithIds.put(R.id.change_avatar, 5);
            sViewsWithIds.put(R.id.edit_profile_layout, 6);
            sViewsWithIds.put(R.id.profile_edit_username, 7);
            sViewsWithIds.put(R.id.profile_edit_description, 8);
            sViewsWithIds.put(R.id.profile_edit_website_address, 9);
            sViewsWithIds.put(R.id.profile_info_sub_header_textview, 10);
            sViewsWithIds.put(R.id.profile_edit_email, 11);
            sViewsWithIds.put(R.id.allow_comment_layout, 12);
            sViewsWithIds.put(R.id.fanbook_spinner, 13);
            sViewsWithIds.put(R.id.fanbook_undisclosed_text, 14);
            sViewsWithIds.put(R.id.signature_editor_layout, 15);
            sViewsWithIds.put(R.id.signature_editor_outstroke_layout, 16);
            sViewsWithIds.put(R.id.signature_editor, 17);
            sViewsWithIds.put(R.id.signature_add_btn, 18);
            sViewsWithIds.put(R.id.signature_edit_btn, 19);
            sViewsWithIds.put(R.id.signature_line, 20);
            sViewsWithIds.put(R.id.profile_show_signature_on_artwork_switch, 21);
            sViewsWithIds.put(R.id.avatar, 22);
            sViewsWithIds.put(R.id.img_change_cover, 23);
        }
    }
    /**
     * Although declared before the constructors, its initializer runs before the constructor body,
     * so f() in the constructor overwrites -1 with 2.
     */
    public long dirtyFlags = -1;

    // Maps the layout's views once and passes them on.
    public ProfileEditBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 24, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(android.view.View root, Object[] bindings) {
        // bindings[2] is a binding object rather than a view; the other nineteen arguments are
        // views in SignatureFormBinding's parameter order.
        super(null, root,
                ((RelativeLayout) bindings[12]), ((RoundedAvatarImageView) bindings[22]), ((FrameLayout) bindings[5]), ((RoundedImageBinding) bindings[2]), ((WinsetSingleSpinnerLayout) bindings[13]), ((TextView) bindings[14]), ((ImageView) bindings[23]), ((WinsetEditTextLayout) bindings[8]), ((TextView) bindings[11]), ((WinsetEditTextLayout) bindings[7]), ((WinsetEditTextLayout) bindings[9]), ((RelativeLayout) bindings[4]), ((ScrollView) bindings[3]), ((FrameLayout) bindings[0]),
                ((SwitchCompat) bindings[21]), ((ImageView) bindings[18]), ((ImageView) bindings[19]), ((SignatureEditor) bindings[17]), ((FrameLayout) bindings[15]), ((FrameLayout) bindings[16])
        );
        // Slots 6, 10 and 20 are cast to check their types but are kept only in locals.
        LinearLayout editProfileLayout = (LinearLayout) bindings[6];
        TextView profileInfoSubHeader = (TextView) bindings[10];
        View signatureLine = (View) bindings[20];
        // The included cover image binding is attached to this one.
        ViewDataBinding coverImageLayout_Binding = this.spinnerBinding;
        // Skips the assignment when spinnerBinding is null.
        if (coverImageLayout_Binding != null) {
            coverImageLayout_Binding.i = this;
        }
        ((FrameLayout) bindings[1]).setTag(null);
        rootLayout.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
        }
        // Runs outside the lock, after this binding's flags are cleared, and requires
        // spinnerBinding to be non-null.
        spinnerBinding.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so e() is true when either this
        // binding's flags are nonzero or spinnerBinding.e() returns true.
        if (spinnerBinding.e()) {
            return true;
        }

        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        this.spinnerBinding.f();
        i();
    }
}
