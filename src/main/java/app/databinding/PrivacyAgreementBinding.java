/*
 * Binds a privacy agreement dialog of 23 slots, 0 to 22. Fourteen go to DialogCheckBoxBinding and
 * the other nine are cast only into locals. After the superclass call, the constructor clears the
 * tag on the inherited root field, tags the root view with this binding under the dataBinding key,
 * and then calls f. mDirtyFlags starts at -1 and is read and written only under this object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PrivacyAgreementBinding extends DialogCheckBoxBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.scroll_view, 1);
    sViewsWithIds.put(R.id.scroll_view_contents, 2);
    sViewsWithIds.put(R.id.space1, 3);
    // The title id is the only one here taken from com.pridelor.data.R; every other id uses the
    // imported R.
    sViewsWithIds.put(com.pridelor.data.R.id.title, 4);
    sViewsWithIds.put(R.id.space2, 5);
    sViewsWithIds.put(R.id.header1, 6);
    sViewsWithIds.put(R.id.description1, 7);
    sViewsWithIds.put(R.id.header2, 8);
    sViewsWithIds.put(R.id.description2, 9);
    sViewsWithIds.put(R.id.header3, 10);
    sViewsWithIds.put(R.id.description3, 11);
    sViewsWithIds.put(R.id.space3, 12);
    sViewsWithIds.put(R.id.privacy_notice_layout, 13);
    sViewsWithIds.put(R.id.agreement_message_layout, 14);
    sViewsWithIds.put(R.id.agreement_message_1, 15);
    sViewsWithIds.put(R.id.agreement_message_2, 16);
    sViewsWithIds.put(R.id.bottom_layout, 17);
    sViewsWithIds.put(R.id.divider, 18);
    sViewsWithIds.put(R.id.age_agreement_checkbox, 19);
    sViewsWithIds.put(R.id.bottom_button_layout, 20);
    sViewsWithIds.put(R.id.bottom_button1, 21);
    sViewsWithIds.put(R.id.bottom_button2, 22);
  }
  
  public PrivacyAgreementBinding(View rootView) {
    // 23 is one past the highest slot in sViewsWithIds, which is 22.
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 23, null, sViewsWithIds));
  }

  private PrivacyAgreementBinding(View rootView, Object[] bindings) {
    // Slots are passed out of index order: the checkbox at slot 19 comes first, the two message
    // texts at 15 and 16 next, and the ConstraintLayout at slot 0 ninth. The four plain View
    // arguments, slots 18, 3, 5 and 12, accept any view. A swap among them is caught neither by
    // the compiler nor by the cast.
    super(null, rootView
        , (WinsetAnimatedCheckBox) bindings[19]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[14]
        , (Button) bindings[21]
        , (Button) bindings[22]
        , (LinearLayout) bindings[20]
        , (View) bindings[18]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[2]
        , (View) bindings[3]
        , (View) bindings[5]
        , (View) bindings[12]
        );
    // Views mapped by id that this binding does not keep.
    LinearLayout bottomLayout = (LinearLayout) bindings[17];
    TextView description1 = (TextView) bindings[7];
    TextView description2 = (TextView) bindings[9];
    TextView description3 = (TextView) bindings[11];
    TextView header1 = (TextView) bindings[6];
    TextView header2 = (TextView) bindings[8];
    TextView header3 = (TextView) bindings[10];
    ScrollView scrollView = (ScrollView) bindings[1];
    TextView title = (TextView) bindings[4];
    // root is an inherited field, not the rootView parameter. Its tag is cleared here, and
    // rootView then receives the binding tag.
    root.setTag(null);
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
