/*
 * Binds the drawing comment panel. viewIds numbers 23 ids as slots 1 to 23, the public constructor
 * passes them with the count 24 to ViewDataBinding.h, and the private constructor passes 18 of the
 * returned slots, including the outer LinearLayout at slot 0, to CommentDrawingBaseBinding. Slots
 * 1, 2, 8, 11, 14 and 17 are listed in viewIds but not passed on: the card top and bottom, the
 * title, the tool layout and both empty spaces. Dirty state is a single lock-guarded long that
 * executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.drawing.DrawingCommentCanvasView;
import com.talriren.pen.ui.comment.drawing.DrawingCommentColorView;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public final class DrawingCommentBinding extends CommentDrawingBaseBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * The -1 initializer is replaced by 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.drawing_comment_card_top, 1);
        viewIds.put(R.id.drawing_comment_title_textview, 2);
        viewIds.put(R.id.close_button, 3);
        viewIds.put(R.id.drawing_layout, 4);
        viewIds.put(R.id.drawing_comment_layout, 5);
        viewIds.put(R.id.canvas_view, 6);
        viewIds.put(R.id.brush_size_seekbar, 7);
        viewIds.put(R.id.drawing_comment_tool_layout, 8);
        viewIds.put(R.id.pencil_bg, 9);
        viewIds.put(R.id.pencil, 10);
        viewIds.put(R.id.empty_space1, 11);
        viewIds.put(R.id.marker_bg, 12);
        viewIds.put(R.id.marker, 13);
        viewIds.put(R.id.empty_space2, 14);
        viewIds.put(R.id.eraser_bg, 15);
        viewIds.put(R.id.eraser, 16);
        viewIds.put(R.id.drawing_comment_card_bottom, 17);
        viewIds.put(R.id.color_view, 18);
        viewIds.put(R.id.clean_button, 19);
        viewIds.put(R.id.send_button, 20);
        viewIds.put(R.id.send_icon, 21);
        viewIds.put(R.id.sign_in_layout, 22);
        viewIds.put(R.id.sign_in_button, 23);
    }

    public DrawingCommentBinding(View root) {
        this(root, ViewDataBinding.h(root, 24, null, viewIds));
    }

    private DrawingCommentBinding(View root, Object[] bindings) {
        // Arguments follow CommentDrawingBaseBinding's parameter order, not slot order. For
        // example, the seek bar at slot 7 comes first and the canvas at slot 6 second.
        // close_button at slot 3 is cast to TextView, so the view with that id must be a TextView,
        // or the cast throws ClassCastException. The sizeLayout tag cleared on the next line is
        // read from the base class field, so the super call must have set it.
        super(null, root, (SeslSeekBar) bindings[7], (DrawingCommentCanvasView) bindings[6],
                (ImageButton) bindings[19], (TextView) bindings[3], (DrawingCommentColorView) bindings[18],
                (LinearLayout) bindings[5], (FrameLayout) bindings[4], (ImageButton) bindings[16],
                (FrameLayout) bindings[15], (LinearLayout) bindings[0], (ImageButton) bindings[13],
                (FrameLayout) bindings[12], (ImageButton) bindings[10], (FrameLayout) bindings[9],
                (Button) bindings[20], (ImageView) bindings[21], (TextView) bindings[23],
                (RelativeLayout) bindings[22]);
        ((LinearLayout)((CommentDrawingBaseBinding)this).sizeLayout).setTag(null);
        // Stores this binding on the root under the dataBinding key, so getTag with that key
        // returns it.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, so the 1 set by invalidateAll reports true
            // until executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
