/*
 * Binds a notice screen made of a ConstraintLayout and a WebView. Slot 1, the notice_detail id,
 * goes to WebViewBinding, and slot 0 is cast to ConstraintLayout only to clear its tag. The root
 * view is then tagged with this binding, and f sets mDirtyFlags to 1 before calling i.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NoticeDetailBinding extends WebViewBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.notice_detail, 1);
  }
  
  public NoticeDetailBinding(View rootView) {
    // The count 2 covers slot 0 and the single mapped slot 1.
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 2, null, sViewsWithIds));
  }

  private NoticeDetailBinding(View rootView, Object[] bindings) {
    super(null, rootView
        , (WebView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
