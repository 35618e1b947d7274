/*
 * Binds the artist header layout to ArtistHeaderBaseBinding. A static table maps three view ids to
 * slots 1 to 3, and the constructor casts entries of the Object[] from h and hands them to the
 * base. No values are bound, so the only state is dirtyFlags: invalidateAll sets it to 1,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

public final class ArtistHeaderBinding extends ArtistHeaderBaseBinding{
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public ArtistHeaderBinding(View view) {
      // 4 is the highest slot in viewIndexes (3) plus one. Slot 0, read as the outer LinearLayout,
      // has no id entry.
      this(null, view, h(view, 4, null, viewIndexes));
   }
   private ArtistHeaderBinding(Object bindingComponent, View root, Object[] views) {
      // Slots are passed out of order to match the base parameters: 1 is the layout, 3 the name
      // and 2 the avatar.
      super(bindingComponent, root, (LinearLayout)views[1], (TextView)views[3], (RoundedAvatarImageView)views[2]);
      this.dirtyFlags = -1L;
      ((LinearLayout)views[0]).setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }
   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.artist_layout_view, 1);
      ids.put(R.id.artist_profile_image, 2);
      ids.put(R.id.artist_name, 3);
   }
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
