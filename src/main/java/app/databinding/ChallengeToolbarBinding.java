/*
 * Binds an activity layout that includes a "challenge" layout as a nested binding next to a
 * toolbar. Each of f, e and a works on this binding's mDirtyFlags first and then calls into
 * contentLayout. f sets the flag and calls contentLayout.f before i. e returns true if its own
 * flag is nonzero or contentLayout.e returns true. a clears the flag and then calls
 * contentLayout.c.
 */
package app.databinding;

import vellalor.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import androidx.appcompat.widget.Toolbar;


public final class ChallengeToolbarBinding extends ActivityChallengeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;

  
  static {
    // Registers one included entry for slot 0: slot 1, named "challenge", tied to
    // R.layout.challenge. Slot 1 is the one the constructor later casts to TabbedPagerBinding
    // rather than to a view.
    sIncludes.setIncludes(0, new int[] {1}, new String[] {"challenge"}, new int[] {R.layout.challenge});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 2);
  }
  
  public ChallengeToolbarBinding(View rootView) {
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 3, sIncludes, sViewsWithIds));
  }

  private ChallengeToolbarBinding(View rootView, Object[] bindings) {
    super(null, rootView
        , (TabbedPagerBinding) bindings[1]
        , (Toolbar) bindings[2]
        );
    vellalor.databinding.ViewDataBinding challenge = this.contentLayout;
    if (challenge != null) {
        // Stores this binding in the nested binding's i field; the step is skipped when the slot
        // held null.
        challenge.i = this;
    }
    ((RelativeLayout) bindings[0]).setTag(null);
    rootView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f() {
    synchronized(this) {
        // The value is 2 here rather than 1, but e only tests for nonzero, so either reads as
        // pending.
        mDirtyFlags = 2L;
    }
    contentLayout.f();
    i();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    // Checked after the lock is released, so contentLayout.e() runs without this binding's monitor
    // held.
    if (contentLayout.e()) {
        return true;
    }
    return false;
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    contentLayout.c();
  }

}
