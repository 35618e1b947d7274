package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.textfield.TextInputLayout;
import com.talriren.pen.ui.post.DescriptionEditView;
import com.talriren.pen.ui.widget.RoundedLinearLayout;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.winset.WinsetSubAppBarView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PostSettingsBinding extends FragmentPostBinding {


	/**
	 * Maps each view id to its slot in the array os. Slots run 1 to 34 with no gaps, and slot 0
	 * has no id here; it is the view cast to RoundedLinearLayout. Ids come from two R classes,
	 * com.privivik.pen.R and com.pridelor.data.R, so a new entry must name the right one.
	 */
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.scroll_view, 1);
		viewsWithIds.put(com.pridelor.data.R.id.layout, 2);
		viewsWithIds.put(R.id.artworks, 3);
		viewsWithIds.put(R.id.challenge_area, 4);
		viewsWithIds.put(R.id.challenge_sub_appbar, 5);
		viewsWithIds.put(R.id.title_description_area, 6);
		viewsWithIds.put(com.pridelor.data.R.id.title, 7);
		viewsWithIds.put(R.id.description, 8);
		viewsWithIds.put(R.id.collection_category_area, 9);
		viewsWithIds.put(R.id.collection_area, 10);
		viewsWithIds.put(R.id.collection_label, 11);
		viewsWithIds.put(R.id.selected_collection, 12);
		viewsWithIds.put(R.id.category_area, 13);
		viewsWithIds.put(R.id.category_label, 14);
		viewsWithIds.put(R.id.selected_category, 15);
		viewsWithIds.put(R.id.text_input_category_not_selected, 16);
		viewsWithIds.put(R.id.social_area, 17);
		viewsWithIds.put(R.id.members_area, 18);
		viewsWithIds.put(R.id.share_on_members, 19);
		viewsWithIds.put(R.id.members_switch, 20);
		viewsWithIds.put(R.id.comment_layout, 21);
		viewsWithIds.put(R.id.commentable_switch, 22);
		viewsWithIds.put(R.id.downloadable_layout, 23);
		viewsWithIds.put(R.id.downloadable_switch, 24);
		viewsWithIds.put(R.id.merge_area, 25);
		viewsWithIds.put(R.id.merge_switch, 26);
		viewsWithIds.put(R.id.allow_remix_area, 27);
		viewsWithIds.put(R.id.allow_remix_label, 28);
		viewsWithIds.put(R.id.allow_remix_description, 29);
		viewsWithIds.put(R.id.allow_remix_switch, 30);
		viewsWithIds.put(R.id.allow_search_area, 31);
		viewsWithIds.put(R.id.allow_search_label, 32);
		viewsWithIds.put(R.id.allow_search_switch, 33);
		viewsWithIds.put(R.id.footer_divider, 34);
	}


	public long dirtyFlags;

	public PostSettingsBinding(View view) {
		// 35 is the slot count: one more than the highest index, 34, to cover slot 0. Adding an id
		// means raising this number too.
		this(view, vellalor.databinding.ViewDataBinding.h(view, 35, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private PostSettingsBinding(View view, Object[] os) {
		// Each cast must match the view at that slot. For example, slot 27 is allow_remix_area, a
		// LinearLayout. A wrong type at an index fails here with a ClassCastException.
		super(null, view, (LinearLayout) os[27], (TextView) os[15], (TextView) os[12], (SwitchCompat) os[30], (LinearLayout) os[27], (SwitchCompat) os[33], (RecyclerView) os[3], (LinearLayout) os[13], (TextView) os[19], (CardView) os[4], (WinsetSubAppBarView) os[5], (LinearLayout) os[10], (RelativeLayout) os[21], (SwitchCompat) os[22], (DescriptionEditView) os[8], (RelativeLayout) os[25], (SwitchCompat) os[26], (LinearLayout) os[2], (RelativeLayout) os[23], (SwitchCompat) os[24], (RelativeLayout) os[21], (SwitchCompat) os[22], (ScrollView) os[1], (TextView) os[29], (TextView) os[14], (TextView) os[28], (LinearLayout) os[27], (TextInputLayout) os[16], (WinsetEditTextLayout) os[7], (LinearLayout) os[31]);
		// -1L sets every bit, but f() below replaces it with 1 before the constructor returns.
		this.dirtyFlags = -1L;
		this.footerDivider = (View) os[34];

		TextView allowSearchLabel = (TextView) os[32];
		LinearLayout collectionCategoryArea = (LinearLayout) os[9];
		TextView collectionLabel = (TextView) os[11];

		((RoundedLinearLayout) os[0]).setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		f();
	}


	@Override
	public final void a() {
		synchronized (this) {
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
