/*
 * Binds a sign-in layout to ProfileInfoBinding: a LinearLayout root in slot 0, a message, a back
 * button and several sign-in button and text pairs. The public constructor collects 16 slots, and
 * the private one casts fourteen of them for the base. It then clears the root's plain tag, stores
 * the binding on the view under the dataBinding key and calls f() to set dirtyFlags to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.data.R;

public final class SignInBinding extends ProfileInfoBinding {


	/**
	 * R here is com.pridelor.data.R, so message and the dataBinding tag key resolve there, and every
	 * other id must be written as com.privivik.pen.R. Slots run 1 to 15, and slot 0 makes the 16
	 * below.
	 */
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.message, 1);
		viewsWithIds.put(com.privivik.pen.R.id.back_button, 2);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_area, 3);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_samsung_button, 4);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_samsung_text, 5);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_others_area, 6);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_facebook_button, 7);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_facebook_text, 8);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_google_button, 9);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_google_text, 10);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_twitter_button, 11);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_twitter_text, 12);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_others_layout, 13);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_others_text, 14);
		viewsWithIds.put(com.privivik.pen.R.id.sign_in_additional_message, 15);
	}


	public long dirtyFlags;

	public SignInBinding(View view) {
		this(view, vellalor.databinding.ViewDataBinding.h(view, 16, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private SignInBinding(View view, Object[] os) {
		// The base gets the back button first, then the message and the additional message, then
		// the button and text pairs. Of slots 1 to 15, only slot 3 is not passed.
		super(null, view, (ImageButton) os[2], (TextView) os[1], (TextView) os[15], (LinearLayout) os[7], (TextView) os[8], (LinearLayout) os[9], (TextView) os[10], (LinearLayout) os[6], (FrameLayout) os[13], (TextView) os[14], (LinearLayout) os[4], (TextView) os[5], (LinearLayout) os[11], (TextView) os[12]);
		this.dirtyFlags = -1L;

		LinearLayout signInArea = (LinearLayout) os[3];

		((LinearLayout) os[0]).setTag(null);

		// R here is com.pridelor.data.R, the same class the other bindings name in full for this
		// key, so a lookup with that key on the view finds this binding.
		view.setTag(R.id.dataBinding, this);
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
