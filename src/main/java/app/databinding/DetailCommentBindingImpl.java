/*
 * Binds a comment screen made of a scroll view, a frame, a text comment view and a drawing comment
 * view, handing the four slots to CommentBinding. The constructor clears the tag on the inherited
 * scrollView field, tags the root view with this binding under the dataBinding key, and then calls
 * f. f sets mDirtyFlags to 1 under the lock and calls i.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.comment.drawing.DrawingCommentView;

public final class DetailCommentBindingImpl extends CommentBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.fragment, 1);
    sViewsWithIds.put(R.id.text_comment, 2);
    sViewsWithIds.put(R.id.draw_comment, 3);
  }
  
  public DetailCommentBindingImpl(View rootView) {
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 4, null, sViewsWithIds));
  }

  private DetailCommentBindingImpl(View rootView, Object[] bindings) {
    // Slots are passed in the order 0, 3, 1, 2, so draw_comment at slot 3 comes before fragment at
    // slot 1. Reordering these casts binds the wrong view or throws ClassCastException.
    super(null, rootView
        , (ScrollView) bindings[0]
        , (DrawingCommentView) bindings[3]
        , (FrameLayout) bindings[1]
        , (CommentView) bindings[2]
        );
    scrollView.setTag(null);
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
