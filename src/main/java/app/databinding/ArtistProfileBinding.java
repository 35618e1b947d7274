/*
 * Binds a CardView root and eight views found by id to the inherited fields, reading nine slots
 * from the root view. dirtyFlags is raised to 1 by f(), cleared by a() and read by e(), each under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

public final class ArtistProfileBinding extends AbstractUserCardBinding {

	/**
	 * Slots 1 to 8 come from these ids; slot 0, the CardView root, is not listed.
	 */
	public static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.artwork, 1);
		viewIdMap.put(R.id.hall_of_fame_badge, 2);
		viewIdMap.put(R.id.hall_of_fame_description, 3);
		viewIdMap.put(R.id.artist_profile_guideline, 4);
		viewIdMap.put(R.id.artist_profile_image_layout, 5);
		viewIdMap.put(R.id.artist_profile_image, 6);
		viewIdMap.put(R.id.artist_name, 7);
		viewIdMap.put(R.id.fanbook_btn, 8);
	}

	public long dirtyFlags = -1L;

	public ArtistProfileBinding(View view) {
		// Nine slots match the indexes 0 to 8 that the private constructor reads.
		this(view, ViewDataBinding.h(view, 9, null, viewIdMap));
	}

	private ArtistProfileBinding(View view, Object[] objects) {
		// The arguments follow the superclass's order, not slot order: 7, 6, 1, 8, 3, then the
		// root at 0.
		super(null, view,
			(android.widget.TextView) objects[7],
			(com.talriren.pen.ui.widget.RoundedAvatarImageView) objects[6],
			(com.talriren.pen.ui.widget.RoundedCornerImageLayout) objects[1],
			(android.widget.Button) objects[8],
			(android.widget.TextView) objects[3],
			(androidx.cardview.widget.CardView) objects[0]);
		// These views are only cast, they have no fields of their own
		Space profileGuideline = (Space) objects[4];
		LinearLayout profileImageLayout = (LinearLayout) objects[5];
		ImageView hallOfFameBadge = (ImageView) objects[2];

		// The root is the one slot without an id entry, and the only view whose tag is reset.
		this.cardView.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		// Runs last, so dirtyFlags moves from -1 to 1 only after all fields and the root tag are
		// set.
		f();
	}

	@Override
	public final void a() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean e() {
		synchronized (this) {
			// The lock covers only the read; when the flag is 0, false is returned after the lock
			// is released.
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void f() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		i();
	}
}
