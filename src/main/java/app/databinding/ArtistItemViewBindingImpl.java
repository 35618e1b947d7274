/*
 * Binds an artist card layout. The public constructor calls ViewDataBinding.h with the root view,
 * a count of 7 and the id table, and the private constructor casts the returned slots into the
 * views that AvatarCardBinding keeps. mDirtyFlags is only touched under this object's lock: f sets
 * it to 1 and then calls i, e reports whether it is nonzero, and a resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;

public final class ArtistItemViewBindingImpl extends AvatarCardBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts at -1, which is nonzero, so e returns true from construction until a first clears it.
   */
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.artwork, 1);
    sViewsWithIds.put(R.id.artist_profile_guideline, 2);
    sViewsWithIds.put(R.id.artist_profile_image_layout, 3);
    sViewsWithIds.put(R.id.artist_profile_image, 4);
    sViewsWithIds.put(R.id.artist_name, 5);
    sViewsWithIds.put(R.id.follow_btn, 6);
  }
  
  public ArtistItemViewBindingImpl(View rootView) {
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 7, null, sViewsWithIds));
  }

  private ArtistItemViewBindingImpl(View rootView, Object[] bindings) {
    // Slots reach the superclass out of index order. For example, the first view passed is slot 5,
    // the artist_name id, and the CardView comes from slot 0, which has no entry in sViewsWithIds.
    super(null, rootView
        , (TextView) bindings[5]
        , (RoundedAvatarImageView) bindings[4]
        , (RoundedCornerImageLayout) bindings[1]
        , (Button) bindings[6]
        , (CardView) bindings[0]
        );
    // Views mapped by id that this binding does not keep.
    Space artistProfileGuideline = (Space) bindings[2];
    LinearLayout artistProfileImageLayout = (LinearLayout) bindings[3];
    cardView.setTag(null);
    rootView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    i();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

}
