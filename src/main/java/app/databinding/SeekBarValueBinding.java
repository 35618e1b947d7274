/*
 * Builds a view binding for a seek bar row under a LinearLayout root. Its title, minus and plus
 * controls, value, secondary value and unit texts, SeekBar and divider map to slots 1 to 10 of an
 * 11-slot array from ViewDataBinding.h. The private constructor gives eight of them to
 * SeekBarLabelsBinding and type-checks the two containers. It then tags root with this binding and
 * calls f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class SeekBarValueBinding extends SeekBarLabelsBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.seekbar_title, 1);
        viewIndexMap.put(R.id.value_container, 2);
        viewIndexMap.put(R.id.button_minus, 3);
        viewIndexMap.put(R.id.value_layout, 4);
        viewIndexMap.put(R.id.seekbar_value, 5);
        viewIndexMap.put(R.id.secondary_value, 6);
        viewIndexMap.put(R.id.textview_unit, 7);
        viewIndexMap.put(R.id.button_plus, 8);
        viewIndexMap.put(R.id.seekbar, 9);
        viewIndexMap.put(R.id.divider, 10);
    }

    public SeekBarValueBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 11, null, viewIndexMap));
    }

    private SeekBarValueBinding(Object bindingComponent, View root, Object[] bindings) {
        // button_minus and button_plus, in slots 3 and 8, are cast to TextView rather than Button
        // and lead the argument list. Slot 10, the divider, is a plain View.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[8], (View) bindings[10], (TextView) bindings[6], (SeekBar) bindings[9], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[7]);
        // type checks for views the base binding does not keep
        ConstraintLayout valueContainer = (ConstraintLayout) bindings[2];
        LinearLayout valueLayout = (LinearLayout) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            // Set to 1 before i() is called, so e() returns true during and after i() until a()
            // clears the flags.
            this.dirtyFlags = 1;
        }
        i();
    }
}
