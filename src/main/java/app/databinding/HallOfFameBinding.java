/*
 * Binds a hall-of-fame card: viewIds numbers eight view ids from 1 to 8, and entry 0, which has no
 * id, is cast to CardView. Six of the nine entries are cast and handed to AbstractAvatarBinding.
 * The constructor clears the card's plain tag, stores this binding on the root under the
 * dataBinding key, and calls f(). The flag methods all lock this object, so a(), e() and f() see
 * each other's writes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public final class HallOfFameBinding extends AbstractAvatarBinding {

    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.artwork, 1);
        viewIds.put(R.id.hall_of_fame_badge, 2);
        viewIds.put(R.id.hall_of_fame_description, 3);
        viewIds.put(R.id.artist_profile_guideline, 4);
        viewIds.put(R.id.artist_profile_image_layout, 5);
        viewIds.put(R.id.artist_profile_image, 6);
        viewIds.put(R.id.artist_name, 7);
        viewIds.put(R.id.fanbook_btn, 8);
    }

    public HallOfFameBinding(View root) {
        this(root, ViewDataBinding.h(root, 9, null, viewIds));
    }

    // The views are mapped once and handed on by index.
    private HallOfFameBinding(View root, Object[] bindings) {
        // Argument order follows the base constructor: artist name (7), profile image (6), artwork
        // (1), fanbook button (8), description (3), then the card (0).
        super(null, root, (TextView) bindings[7], (RoundedAvatarImageView) bindings[6], (RoundedCornerImageLayout) bindings[1], (Button) bindings[8], (TextView) bindings[3], (CardView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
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
