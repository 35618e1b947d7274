/*
 * Binds the shortcut panel layout to ShortcutBindingBase. The public constructor collects 28
 * slots: slot 0 is the ConstraintLayout root and slots 1 to 27 come from viewsWithIds. The private
 * constructor casts 21 of them into the base's parameters, clears the root's plain tag and stores
 * the binding on the view under the dataBinding key. It then calls f(), leaving dirtyFlags at 1,
 * so e() reports true until a() runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.widget.CustomSwipeRefreshLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public final class ShortcutLayoutBinding extends ShortcutBindingBase {


	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.refresh_layout, 1);
		viewsWithIds.put(R.id.list, 2);
		viewsWithIds.put(R.id.horizontal_scroll_view, 3);
		viewsWithIds.put(R.id.shortcut_constraint_layout, 4);
		viewsWithIds.put(R.id.shortcut_linear_layout, 5);
		viewsWithIds.put(R.id.shortcut1, 6);
		viewsWithIds.put(R.id.shortcut2, 7);
		viewsWithIds.put(R.id.shortcut3, 8);
		viewsWithIds.put(R.id.shortcut4, 9);
		viewsWithIds.put(R.id.circle1, 10);
		viewsWithIds.put(R.id.circle2, 11);
		viewsWithIds.put(R.id.circle3, 12);
		viewsWithIds.put(R.id.circle4, 13);
		viewsWithIds.put(R.id.drawing_button_img, 14);
		viewsWithIds.put(R.id.photo_drawing_button_img, 15);
		viewsWithIds.put(R.id.post_an_image_button_img, 16);
		viewsWithIds.put(R.id.drafts_button_img, 17);
		viewsWithIds.put(R.id.shortcut_image_guide_line_bottom, 18);
		viewsWithIds.put(R.id.drawing_button_text, 19);
		viewsWithIds.put(R.id.photo_drawing_button_text, 20);
		viewsWithIds.put(R.id.post_an_image_button_text, 21);
		viewsWithIds.put(R.id.drafts_button_text, 22);
		viewsWithIds.put(R.id.shortcut_layout_group, 23);
		viewsWithIds.put(R.id.shortcut_empty_view_group, 24);
		viewsWithIds.put(R.id.button_image_group, 25);
		viewsWithIds.put(R.id.circle_group, 26);
		viewsWithIds.put(R.id.text_group, 27);
	}


	public long dirtyFlags;

	public ShortcutLayoutBinding(View view) {
		// 28 is the highest slot, 27, plus one for slot 0; adding an id to viewsWithIds means
		// raising this number.
		this(view, vellalor.databinding.ViewDataBinding.h(view, 28, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private ShortcutLayoutBinding(View view, Object[] os) {
		// Order follows the base parameters, not slot order. The drafts icon (slot 17) and drafts
		// label (slot 22) come first among the icons and labels although their slots are last.
		// null fills the trailing obj parameter.
		super(view, (View) os[6], (View) os[7], (View) os[8], (View) os[9], (LinearLayout) os[5], (AppCompatImageView) os[10], (AppCompatImageView) os[11], (AppCompatImageView) os[12], (AppCompatImageView) os[13], (AppCompatImageView) os[17], (AppCompatImageView) os[14], (AppCompatImageView) os[15], (AppCompatImageView) os[16], (AppCompatTextView) os[22], (AppCompatTextView) os[19], (AppCompatTextView) os[20], (AppCompatTextView) os[21], (ConstraintLayout) os[0], (ConstraintLayout) os[4], (Group) os[23], (Group) os[27], null);
		this.dirtyFlags = -1L;

		Group buttonImageGroup = (Group) os[25];
		Group circleGroup = (Group) os[26];
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) os[3];
		ExRecyclerView list = (ExRecyclerView) os[2];
		CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) os[1];
		Group shortcutEmptyViewGroup = (Group) os[24];
		Guideline shortcutImageGuideLineBottom = (Guideline) os[18];

		rootLayout.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		f();
	}


	@Override
	public final void a() {
		synchronized (this) {
			// After this, e() returns false until f() marks the binding again by setting
			// dirtyFlags to 1.
			this.dirtyFlags = 0;
		}
	}


	@Override
	public final boolean e() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}


	@Override
	public final void f() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		i();
	}


}
