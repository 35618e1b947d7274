/*
 * Binds a color settings panel of two groups under a LinearLayout root, using 27 slots. Each group
 * has three channels, and each channel has a ConstraintLayout row, a title image, a SeekBar and an
 * EditText. The seek bars, rows and edit texts go to the superclass, while the titles and the
 * first group's layout are only cast. dirtyFlags is raised by f(), cleared by a() and read by e()
 * under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class ColorSliderFragmentLayoutBindingImpl extends AbstractColorSettingsBinding {

	/**
	 * Slots follow the layout: the HSB group is slot 1, then each channel takes row, title, seek
	 * bar and value (hue 2 to 5, saturation 6 to 9, brightness 10 to 13). The RGB group is slot
	 * 14, then red 15 to 18, green 19 to 22 and blue 23 to 26.
	 */
	public static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.hsb_layout, 1);
		viewIdMap.put(R.id.hue_seek_bar_layout, 2);
		viewIdMap.put(R.id.hue_title, 3);
		viewIdMap.put(R.id.hue_seek_bar, 4);
		viewIdMap.put(R.id.hue_value, 5);
		viewIdMap.put(R.id.saturation_seek_bar_layout, 6);
		viewIdMap.put(R.id.saturation_title, 7);
		viewIdMap.put(R.id.saturation_seek_bar, 8);
		viewIdMap.put(R.id.saturation_value, 9);
		viewIdMap.put(R.id.bright_seek_bar_layout, 10);
		viewIdMap.put(R.id.bright_title, 11);
		viewIdMap.put(R.id.bright_seek_bar, 12);
		viewIdMap.put(R.id.bright_value, 13);
		viewIdMap.put(R.id.rgb_layout, 14);
		viewIdMap.put(R.id.red_seek_bar_layout, 15);
		viewIdMap.put(R.id.red_title, 16);
		viewIdMap.put(R.id.red_seek_bar, 17);
		viewIdMap.put(R.id.red_value, 18);
		viewIdMap.put(R.id.green_seek_bar_layout, 19);
		viewIdMap.put(R.id.green_title, 20);
		viewIdMap.put(R.id.green_seek_bar, 21);
		viewIdMap.put(R.id.green_value, 22);
		viewIdMap.put(R.id.blue_seek_bar_layout, 23);
		viewIdMap.put(R.id.blue_title, 24);
		viewIdMap.put(R.id.blue_seek_bar, 25);
		viewIdMap.put(R.id.blue_value, 26);
	}

	public long dirtyFlags = -1L;

	public ColorSliderFragmentLayoutBindingImpl(View view) {
		// 27 slots: the root at 0 plus the 26 ids above.
		this(view, ViewDataBinding.h(view, 27, null, viewIdMap));
	}

	private ColorSliderFragmentLayoutBindingImpl(View view, Object[] objects) {
		// For each channel the arguments go seek bar, row, value, so blue passes 25, 23, 26. The
		// channels come in the order blue, bright, green, hue, red, saturation, with the root (0)
		// after bright and the RGB group (14) after red.
		super(null, view,
			(android.widget.SeekBar) objects[25],
			(androidx.constraintlayout.widget.ConstraintLayout) objects[23],
			(android.widget.EditText) objects[26],
			(android.widget.SeekBar) objects[12],
			(androidx.constraintlayout.widget.ConstraintLayout) objects[10],
			(android.widget.EditText) objects[13],
			(android.widget.LinearLayout) objects[0],
			(android.widget.SeekBar) objects[21],
			(androidx.constraintlayout.widget.ConstraintLayout) objects[19],
			(android.widget.EditText) objects[22],
			(android.widget.SeekBar) objects[4],
			(androidx.constraintlayout.widget.ConstraintLayout) objects[2],
			(android.widget.EditText) objects[5],
			(android.widget.SeekBar) objects[17],
			(androidx.constraintlayout.widget.ConstraintLayout) objects[15],
			(android.widget.EditText) objects[18],
			(android.widget.LinearLayout) objects[14],
			(android.widget.SeekBar) objects[8],
			(androidx.constraintlayout.widget.ConstraintLayout) objects[6],
			(android.widget.EditText) objects[9]);
		// Titles and the HSB layout are only cast, they have no fields of their own
		ImageView blueTitle = (ImageView) objects[24];
		ImageView brightTitle = (ImageView) objects[11];
		LinearLayout hsbLayout = (LinearLayout) objects[1];
		ImageView greenTitle = (ImageView) objects[20];
		ImageView hueTitle = (ImageView) objects[3];
		ImageView redTitle = (ImageView) objects[16];
		ImageView saturationTitle = (ImageView) objects[7];

		// Only divider1 has its tag reset before the binding is stored on the root.
		this.divider1.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);

		// Comes after the root tag is set, moving dirtyFlags from -1 to 1.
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
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// True for any nonzero flag, so a new binding reports changes until a() runs.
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
