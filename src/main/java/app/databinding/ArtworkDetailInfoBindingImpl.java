/*
 * Builds the 31-slot view array for the artwork detail info layout and hands the slots to
 * ArtworkDetailBaseBinding, one per field. The id table maps each view id to its slot. Slot 0, the
 * root LinearLayout, is not in the table and becomes rootLayout. After the superclass stores the
 * views, the constructor clears rootLayout's plain tag, tags the root with this binding and calls
 * f() to mark it dirty. e() reports that state and a() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.ArtworkDescriptionTextView;
import com.talriren.pen.ui.widget.ArtworkThumbnailListView;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ArtworkDetailInfoBindingImpl extends ArtworkDetailBaseBinding  {


    /**
     * title and pin take their ids from com.pridelor.data.R; all the others come from
     * com.privivik.pen.R.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_artist_layout, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.artist_signature, 3);
        sViewsWithIds.put(R.id.main_artist, 4);
        sViewsWithIds.put(R.id.timestamp, 5);
        sViewsWithIds.put(com.pridelor.data.R.id.title, 6);
        sViewsWithIds.put(com.pridelor.data.R.id.pin, 7);
        sViewsWithIds.put(R.id.clickCount, 8);
        sViewsWithIds.put(R.id.shareCount, 9);
        sViewsWithIds.put(R.id.badge_hof, 10);
        sViewsWithIds.put(R.id.badge_challenge, 11);
        sViewsWithIds.put(R.id.description_tags, 12);
        sViewsWithIds.put(R.id.category, 13);
        sViewsWithIds.put(R.id.challenge_entry, 14);
        sViewsWithIds.put(R.id.remix_entry, 15);
        sViewsWithIds.put(R.id.linked_app, 16);
        sViewsWithIds.put(R.id.shortcut_layout, 17);
        sViewsWithIds.put(R.id.shortcut_remix_icon, 18);
        sViewsWithIds.put(R.id.shortcut_remix_text, 19);
        sViewsWithIds.put(R.id.shortcut_inner_layout, 20);
        sViewsWithIds.put(R.id.shortcut_text, 21);
        sViewsWithIds.put(R.id.shortcut_thumbnail, 22);
        sViewsWithIds.put(R.id.remix_layout, 23);
        sViewsWithIds.put(R.id.remix_header_layout, 24);
        sViewsWithIds.put(R.id.remix_next_icon, 25);
        sViewsWithIds.put(R.id.remix_thumbnail, 26);
        // The id name differs from the field name: slot 27 is passed to the superclass as
        // remixLayoutIcon.
        sViewsWithIds.put(R.id.remix_layout_remix_icon, 27);
        sViewsWithIds.put(R.id.remix_no_artwork, 28);
        sViewsWithIds.put(R.id.remix_start_button, 29);
        sViewsWithIds.put(R.id.remix_not_allowed, 30);
    }

    public ArtworkDetailInfoBindingImpl(View root) {
        // 31 slots cover indices 0 to 30, one per superclass field.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 31, null, sViewsWithIds));

    }
    private ArtworkDetailInfoBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots appear out of sequence. For
        // example, slot 3 goes to artistSignature before slot 2 goes to avatar. Check any change
        // against both the id table and the parameter list.
        super(null, root
                , (LoadingImageLayout) bindings[3]
                , (RoundedAvatarImageView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[0]
                , (ArtworkDescriptionTextView) bindings[12]
                , (Button) bindings[16]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[7]
                , (Button) bindings[15]
                , (ConstraintLayout) bindings[24]
                , (LinearLayout) bindings[23]
                , (ImageView) bindings[27]
                , (ImageView) bindings[25]
                , (TextView) bindings[28]
                , (TextView) bindings[30]
                , (Button) bindings[29]
                , (ArtworkThumbnailListView) bindings[26]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[17]
                , (ImageView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (RoundedCornerImageLayout) bindings[22]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                );
        // Clears the plain tag of the view held in slot 0 before the root gets its keyed tag.
        this.rootLayout.setTag(null);
        // Keyed tag, separate from the plain tag, so code holding only the root can fetch this
        // binding.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last, leaving the flag at 1 when the constructor returns.
        f();
    }


    /**
     * Sets the dirty value 1 under the lock, then calls i() outside it.
     */
    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        i();
    }

    /**
     * True only while mDirtyFlags is nonzero.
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
     * Resets the flag to 0 until the next f().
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
